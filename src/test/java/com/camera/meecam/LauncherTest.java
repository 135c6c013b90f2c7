package com.camera.meecam;

import android.graphics.Bitmap;
import android.view.View;

import com.camera.meecam.activity.Launcher;
import com.camera.meecam.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends AppTest {

    /** J1, and the README's start: the launcher's first screen, saved as target/launcher.png. */
    @Test
    public void startShowsButtonsAndLabels() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        View root = launcher.findViewById(android.R.id.content);
        for (String word : new String[]{"Classic", "Frames", "Collage", "Magazine", "Rate", "Share", "More"}) {
            assertEquals(word, 1, withText(root, word).size());
        }
        assertEquals(2, withText(root, "New").size());
        assertEquals(1, withText(root, "Soon").size());
        Bitmap shot = Util.takeShot(root);
        try (FileOutputStream out = new FileOutputStream(new File("target/launcher.png"))) {
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
