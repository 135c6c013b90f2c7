/*
 * Starts the launcher under Robolectric and checks its first screen and its outbound links. One
 * test counts the visible labels and writes a screenshot made by Util.takeShot. The other clicks
 * each link button in turn and reads the intent it started from the shadow activity's
 * started-activity queue.
 */
package com.camera.meecam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.camera.meecam.activity.Launcher;
import com.camera.meecam.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTest {

    /** The README's start: the launcher's first screen, saved as target/launcher.png. */
    @Test
    public void startShowsButtonsAndLabels() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        View root = launcher.findViewById(android.R.id.content);
        for (String word : new String[]{"Classic", "Frames", "Collage", "Magazine", "Rate", "Share", "More"}) {
            // Each label appears exactly once; the word is passed as the failure message so a
            // failure names the missing label.
            assertEquals(word, 1, withText(root, word).size());
        }
        assertEquals(2, withText(root, "New").size());
        assertEquals(1, withText(root, "Soon").size());
        // FileOutputStream throws if the target directory does not exist, so the test needs it in
        // place. PNG is lossless, so the quality of 100 has no effect.
        Bitmap shot = Util.takeShot(root);
        try (FileOutputStream out = new FileOutputStream(new File("target/launcher.png"))) {
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    /** Rate, Share and More start their market and share intents; Frames only toasts. */
    @Test
    public void linksStartMarketAndShareIntents() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        launcher.findViewById(R.id.rate).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click is checked against
        // its own intent.
        Intent rate = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.camera.meecam", rate.getDataString());
        launcher.findViewById(R.id.share).performClick();
        Intent share = shadowOf(launcher).getNextStartedActivity();
        // The share action is wrapped in a chooser, and the SEND intent sits inside it under
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        launcher.findViewById(R.id.more).performClick();
        Intent more = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:Decor+Apps", more.getDataString());
        launcher.findViewById(R.id.frames).performClick();
        idle();
        assertEquals("Comming Soon..", ShadowToast.getTextOfLatestToast());
        // The three earlier reads emptied the queue, so null proves that Frames started nothing.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
