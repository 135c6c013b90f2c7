/*
 * Covers the magazine screen: magazine() picks one photo in the launcher's Magazine gallery and
 * returns the MagazineActivity that Done starts. Pages are switched by clicking a "Page N" entry
 * under R.id.parent through page(). The current page is named by the class of mainParent's first
 * child, whose own first child is the TouchImageView photo. The tests check the border colour,
 * that a filter survives page changes, dragging, and the saved page. Colour checks go through
 * near() so they allow small per-channel differences.
 */
package com.camera.meecam;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camera.meecam.activity.Launcher;
import com.camera.meecam.activity.MagazineActivity;
import com.camera.meecam.customview.ColorChooserDialog;
import com.camera.meecam.customview.TouchImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MagazineTest extends AppTest {

    /** Gallery pick, page 2, border colour, a filter on the photo, done saves the page. */
    @Test
    public void pickedPhotoBecomesASavedMagazinePage() throws Exception {
        MagazineActivity activity = magazine();
        // Before the switch the "Page 2" entry is listed once; after it, no view with that text is
        // left under parent.
        assertEquals(1, withText(activity.findViewById(R.id.parent), "Page 2").size());
        page(activity, "Page 2");
        // Each page is its own view class named MagazineN, so the class name tells which page is
        // shown.
        assertEquals("Magazine2", mainParent(activity).getChildAt(0).getClass().getSimpleName());
        assertTrue(withText(activity.findViewById(R.id.parent), "Page 2").isEmpty());
        activity.findViewById(R.id.mag_border).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorChooserDialog);
        // The chooser's content holds a grid of rows; the swatch used is row 2, column 3, and its
        // tag holds its colour int.
        ViewGroup grid = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View swatch = ((ViewGroup) grid.getChildAt(2)).getChildAt(3);
        int colour = (Integer) swatch.getTag();
        swatch.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(colour, ((ColorDrawable) mainParent(activity).getBackground()).getColor());
        Bitmap raw = bitmap(photoView(activity));
        filter(photoView(activity), 2);
        // The filter changes pixels but keeps the photo's width.
        assertEquals(raw.getWidth(), bitmap(photoView(activity)).getWidth());
        assertFalse(raw.sameAs(bitmap(photoView(activity))));
        shadowOf(activity).clickMenuItem(R.id.done);
        idle();
        File[] files = saved();
        assertEquals(1, files.length);
        Bitmap out = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(mainParent(activity).getWidth(), out.getWidth());
        assertEquals(mainParent(activity).getHeight(), out.getHeight());
        // A pixel at the left edge, halfway down, is the border colour, while the centre is
        // neither the border nor white, so the photo was drawn there.
        assertTrue(near(colour, out.getPixel(1, out.getHeight() / 2)));
        int centre = out.getPixel(out.getWidth() / 2, out.getHeight() / 2);
        assertFalse(near(colour, centre) || near(Color.WHITE, centre));
    }

    /** A filter stays on the photo across layout changes, and all 16 pages build. */
    @Test
    public void filterIsKeptAcrossEveryPage() throws Exception {
        MagazineActivity activity = magazine();
        Bitmap raw = bitmap(photoView(activity));
        filter(photoView(activity), 3);
        // Keep the filtered bitmap so that each page switch can be compared with it.
        Bitmap filtered = bitmap(photoView(activity));
        assertFalse(raw.sameAs(filtered));
        page(activity, "Page 3");
        assertEquals("Magazine3", mainParent(activity).getChildAt(0).getClass().getSimpleName());
        assertTrue(filtered.sameAs(bitmap(photoView(activity))));
        // For each page 1 to 16, mag_layout opens the list and the page is chosen. mainParent then
        // holds exactly one child of class MagazineN, whose photo still shows the filtered bitmap.
        for (int i = 1; i <= 16; i++) {
            activity.findViewById(R.id.mag_layout).performClick();
            idle();
            page(activity, "Page " + i);
            assertEquals(1, mainParent(activity).getChildCount());
            assertEquals("Magazine" + i, mainParent(activity).getChildAt(0).getClass().getSimpleName());
            assertTrue(filtered.sameAs(bitmap(photoView(activity))));
        }
    }

    /** Dragging the magazine photo moves it by the finger's way. */
    @Test
    public void dragMovesThePhoto() throws Exception {
        MagazineActivity activity = magazine();
        page(activity, "Page 1");
        TouchImageView img = photoView(activity);
        float[] before = new float[9], after = new float[9];
        img.getImageMatrix().getValues(before);
        long now = SystemClock.uptimeMillis();
        // Down at (50,50) and move to (80,90) is a 30 by 40 px drag, which the image matrix's
        // translation must follow to within 0.5 px.
        img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        img.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 90, 0));
        img.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 80, 90, 0));
        idle();
        img.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.5f);
        assertEquals(before[Matrix.MTRANS_Y] + 40, after[Matrix.MTRANS_Y], 0.5f);
    }

    /** A photo, the launcher's Magazine gallery, one pick, done: the magazine screen it starts. */
    static MagazineActivity magazine() throws Exception {
        // The single 120x90 photo gives the one pick that the magazine's limit allows.
        photo("Trip", "m.jpg", 120, 90);
        Launcher launcher = gallery(R.id.magazine);
        pick(launcher, 0);
        shadowOf(launcher).clickMenuItem(R.id.done);
        return startNext(launcher, MagazineActivity.class);
    }

    static void page(Activity activity, String title) {
        // Only views whose text equals the title exactly are clicked, so a view whose text merely
        // contains it is skipped if withText returns one.
        for (View entry : withText(activity.findViewById(R.id.parent), title)) {
            if (((TextView) entry).getText().toString().equals(title)) {
                entry.performClick();
            }
        }
        idle();
    }

    static ViewGroup mainParent(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.mainParent);
    }

    static TouchImageView photoView(Activity activity) {
        // The photo view is the first child of the page view inside mainParent; the cast fails on
        // any other view type.
        return (TouchImageView) ((ViewGroup) mainParent(activity).getChildAt(0)).getChildAt(0);
    }

    /**
     * True when red, green and blue each differ by less than 24, with alpha ignored: 0xFF0000
     * against 0xE81010 differs by 23, 16 and 16, so it counts as near.
     */
    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
    }
}
