package com.camera.meecam;

import android.os.Looper;
import android.view.View;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stub.media.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it starts on a device: InstaApp, then the activities, with the media store
 * stand-in registered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @After
    public void resetParse() {
        ParseReset.destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
