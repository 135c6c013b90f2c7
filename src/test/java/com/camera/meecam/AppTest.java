package com.camera.meecam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.camera.meecam.activity.Launcher;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import stub.media.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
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

    /** Runs what the main thread has due, frames included, for a while of simulated time. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A photo with a colour gradient (w x h) written as a JPEG into Pictures/folder on the device. */
    static File photo(String folder, String name, int w, int h) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                bitmap.setPixel(x, y, Color.rgb(255 * x / w, 255 * y / h, 128));
            }
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The launcher, then its Collage (mode 1) or Magazine (mode 2) button: the gallery. */
    static Launcher gallery(int id) {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        launcher.findViewById(id).performClick();
        idle();
        return launcher;
    }

    /** The controller of the activity that startNext started last. */
    static ActivityController<? extends Activity> started;

    /** Starts the activity that `from` started last, after checking that it is of class cls. */
    static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started = controller;
        idle();
        return controller.get();
    }

    /** Taps the n-th image of the gallery's grid. */
    static void pick(Activity activity, int n) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.imageLayout);
        grid.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.folderImage).performClick();
        idle();
    }

    /** The files saved under Pictures/MeeCam. */
    static File[] saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MeeCam").listFiles();
        return files == null ? new File[0] : files;
    }

    static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** DOWN, holdMs, UP at the view's centre, then past the double-tap timeout. */
    static void touch(View view, long holdMs) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Taps the photo, then the filter thumbnail at position in the popup that opens. */
    static void filter(View photo, int position) {
        touch(photo, 0);
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        RecyclerView strip = (RecyclerView) windows.get(windows.size() - 1).findViewById(R.id.effectGallery);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.colorimg).performClick();
        idle();
    }

    static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
