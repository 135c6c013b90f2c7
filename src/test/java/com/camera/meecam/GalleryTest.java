package com.camera.meecam;

import com.camera.meecam.activity.Launcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {

    /** J7: done with no pick, and one pick past the collage's four. */
    @Test
    public void doneWithoutPickAndPickPastTheLimitAreRefused() throws Exception {
        for (int i = 1; i <= 5; i++) {
            photo("Trip", "p" + i + ".jpg", 40, 30);
        }
        Launcher launcher = gallery(R.id.collage);
        shadowOf(launcher).clickMenuItem(R.id.done);
        assertEquals("Select at least 1 images..", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            pick(launcher, i);
        }
        assertEquals("You can select only 4 images..", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((android.widget.LinearLayout) launcher.findViewById(R.id.selectedImages)).getChildCount());
    }
}
