/*
 * Checks the gallery's selection rules through the launcher: Done with nothing picked, a pick past
 * the limit, and removing a pick from the strip. Each rule is confirmed by the latest toast text,
 * the child count of the selectedImages strip, and the shared StaticItems.selectedImagePath list,
 * which must stay in step with the strip.
 */
package com.camera.meecam;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.camera.meecam.activity.Launcher;
import com.camera.meecam.util.StaticItems;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {

    /** Done with no pick, on a device with no photos yet, and one pick past the collage's four. */
    @Test
    public void doneWithoutPickAndPickPastTheLimitAreRefused() throws Exception {
        Launcher empty = gallery(R.id.collage);
        // No photo has been written yet, so the grid's adapter is empty.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.imageLayout)).getAdapter().getItemCount());
        shadowOf(empty).clickMenuItem(R.id.done);
        assertEquals("Select at least 1 images..", ShadowToast.getTextOfLatestToast());
        // Five photos are written, one more than the collage's limit of 4.
        for (int i = 1; i <= 5; i++) {
            photo("Trip", "p" + i + ".jpg", 40, 30);
        }
        Launcher launcher = gallery(R.id.collage);
        for (int i = 0; i < 5; i++) {
            pick(launcher, i);
        }
        assertEquals("You can select only 4 images..", ShadowToast.getTextOfLatestToast());
        // The refused fifth pick adds nothing, so the strip keeps 4 entries.
        assertEquals(4, ((LinearLayout) launcher.findViewById(R.id.selectedImages)).getChildCount());
    }

    /** Gallery rule: tapping a pick in the strip drops it and frees its place under the magazine's limit of 1. */
    @Test
    public void tappingAPickInTheStripDropsIt() throws Exception {
        photo("Trip", "a.jpg", 40, 30);
        photo("Trip", "b.jpg", 40, 30);
        Launcher launcher = gallery(R.id.magazine);
        LinearLayout strip = (LinearLayout) launcher.findViewById(R.id.selectedImages);
        pick(launcher, 0);
        assertEquals(1, strip.getChildCount());
        // The tap target is the first child of the first child of the strip's first entry.
        ViewGroup row = (ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
        row.getChildAt(0).performClick();
        idle();
        assertEquals(0, strip.getChildCount());
        // The static path list empties along with the strip, so later picks see no leftover
        // selection.
        assertTrue(StaticItems.selectedImagePath.isEmpty());
        // With the place freed, pick 0 goes in and pick 1 is refused under the limit of 1.
        for (int i = 0; i < 2; i++) {
            pick(launcher, i);
        }
        assertEquals("You can select only 1 images..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, strip.getChildCount());
        assertEquals(1, StaticItems.selectedImagePath.size());
    }
}
