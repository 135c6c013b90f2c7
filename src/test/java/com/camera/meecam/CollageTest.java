/*
 * Drives the collage feature end to end under Robolectric: collage() writes photos, picks them in
 * the launcher's collage gallery and returns the CollageActivity that Done starts. Each test then
 * uses pressDialogButton on the help dialog shown at start before it touches the screen, so that
 * call has to come first. The tests then check the grid's layouts, filters, the long-press swap,
 * the colour chooser, the text editor dialog and the saved image. The dialog on top is always read
 * back through ShadowDialog.getLatestDialog, and layout entries are found by their visible title
 * through entry().
 */
package com.camera.meecam;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.camera.meecam.activity.CollageActivity;
import com.camera.meecam.activity.Launcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollageTest extends AppTest {

    /** Two picks, help, Layout 2, a filter on one photo, Next saves the collage. */
    @Test
    public void collageOfTwoPhotosIsFilteredAndSaved() throws Exception {
        // Photo 0 is 400x300 and photo 1 is 300x400, so the two picks give different bitmaps.
        CollageActivity collage = collage(2, 0, 1);
        pressDialogButton(DialogAction.POSITIVE);
        ViewGroup grid = (ViewGroup) collage.findViewById(R.id.gridContainer);
        // Keep the grid's first child so the test can show that Layout 2 puts a new view in its
        // place rather than moving the old one.
        View before = grid.getChildAt(0);
        ImageView img1 = (ImageView) grid.findViewById(R.id.img1), img2 = (ImageView) grid.findViewById(R.id.img2);
        // Equal tops mean the starting layout puts the two photos side by side.
        assertEquals(img1.getTop(), img2.getTop());
        entry(collage, "Layout 2").performClick();
        idle();
        assertNotSame(before, grid.getChildAt(0));
        // Find both images again because the layout change replaced the grid's child, and the old
        // references belong to the dropped view.
        img1 = (ImageView) grid.findViewById(R.id.img1);
        img2 = (ImageView) grid.findViewById(R.id.img2);
        // img2 starting below img1's bottom means Layout 2 stacks the photos.
        assertTrue(img2.getTop() > img1.getBottom());
        // The bitmap is taken before the filter, and sameAs compares pixels, so the assertion
        // after it holds only if the filter changed img1's pixels.
        Bitmap original = bitmap(img1);
        filter(img1, 3);
        assertFalse(original.sameAs(bitmap(img1)));
        assertTrue(shadowOf(collage).clickMenuItem(R.id.next));
        idle();
        File[] files = saved();
        assertEquals(1, files.length);
        Bitmap shot = BitmapFactory.decodeFile(files[0].getPath());
        // The saved file has the grid's exact size, which shows that the grid itself is what gets
        // written.
        assertEquals(grid.getWidth(), shot.getWidth());
        assertEquals(grid.getHeight(), shot.getHeight());
        // The second point is 20 px inside img1 in grid coordinates: the grid child's top plus
        // img1's top within that child. It must differ from the corner pixel, so the photo appears
        // in the file and is not covered by the background.
        assertTrue(shot.getPixel(1, 1) != shot.getPixel(img1.getLeft() + 20, grid.getChildAt(0).getTop() + img1.getTop() + 20));
    }

    /** Long press marks a photo, a tap on another swaps the two, and the marker is left out of the save. */
    @Test
    public void longPressThenTapSwapsPhotosAndSaveDropsMarker() throws Exception {
        CollageActivity collage = collage(2, 0, 1);
        pressDialogButton(DialogAction.POSITIVE);
        ViewGroup grid = (ViewGroup) collage.findViewById(R.id.gridContainer);
        ImageView img1 = (ImageView) grid.findViewById(R.id.img1), img2 = (ImageView) grid.findViewById(R.id.img2);
        // The two photos differ in size, and this assertion makes sure a swap would show up in the
        // pixels.
        Bitmap first = bitmap(img1), second = bitmap(img2);
        assertFalse(first.sameAs(second));
        // The 600 hold is the long press that marks img1, and the 0 hold on the next touch is the
        // tap.
        touch(img1, 600);
        // The textlayer1 view appearing in the grid is the marker.
        assertNotNull(grid.findViewById(R.id.textlayer1));
        touch(img2, 0);
        // Each image now holds the other's original bitmap, so the swap went both ways.
        assertTrue(second.sameAs(bitmap(img1)));
        assertTrue(first.sameAs(bitmap(img2)));
        shadowOf(collage).clickMenuItem(R.id.next);
        idle();
        // After Next the marker is gone from the grid, so it is not part of the saved image.
        assertNull(grid.findViewById(R.id.textlayer1));
        assertEquals(1, saved().length);
    }

    /** A second filter on a photo starts from its original: it equals that filter alone on the same picture. */
    @Test
    public void secondFilterReplacesTheFirst() throws Exception {
        // Both picks are grid position 0, so img1 and img2 start from the same bitmap, which makes
        // the comparison at the end possible.
        CollageActivity collage = collage(2, 0, 0);
        pressDialogButton(DialogAction.POSITIVE);
        ImageView img1 = (ImageView) collage.findViewById(R.id.img1), img2 = (ImageView) collage.findViewById(R.id.img2);
        filter(img1, 1);
        Bitmap once = bitmap(img1);
        filter(img1, 2);
        assertFalse(once.sameAs(bitmap(img1)));
        filter(img2, 2);
        // img2 got only filter 2, so equality shows that filter 2 on img1 started from the
        // original and was not layered on filter 1.
        assertTrue(bitmap(img2).sameAs(bitmap(img1)));
    }

    /** Cancel keeps the help for the next collage; Got it ends it, and the layout sheet opens instead. */
    @Test
    public void helpShowsUntilConfirmed() throws Exception {
        collage(1, 0);
        pressDialogButton(DialogAction.NEGATIVE);
        // This second start needs no new photos, and the help appears again because Cancel did not
        // end it; Got it closes it here.
        Robolectric.buildActivity(CollageActivity.class).setup();
        idle();
        pressDialogButton(DialogAction.POSITIVE);
        // Remember the newest dialog, so the third start can be shown to open none.
        Dialog last = ShadowDialog.getLatestDialog();
        CollageActivity next = Robolectric.buildActivity(CollageActivity.class).setup().get();
        idle();
        // The latest dialog is unchanged, so no help opened, and the layout entries are already
        // reachable.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertNotNull(entry(next, "Layout 2"));
    }

    /** Colour -> a swatch: the grid's background takes that colour. */
    @Test
    public void colourChooserSetsGridBackground() throws Exception {
        CollageActivity collage = collage(1, 0);
        pressDialogButton(DialogAction.POSITIVE);
        collage.findViewById(R.id.theme).performClick();
        idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Swatches carry their colour int as the view tag, so Color.BLUE finds the blue one.
        chooser.getWindow().getDecorView().findViewWithTag(Color.BLUE).performClick();
        idle();
        assertFalse(chooser.isShowing());
        // The cast requires the background to be a ColorDrawable; any other drawable fails the
        // test here.
        assertEquals(Color.BLUE, ((ColorDrawable) collage.findViewById(R.id.gridContainer).getBackground()).getColor());
    }

    /** A tap on a layout's text field opens the editor; Confirm copies the new text back, Cancel keeps it. */
    @Test
    public void textFieldIsEditedThroughItsDialog() throws Exception {
        CollageActivity collage = collage(1, 0);
        pressDialogButton(DialogAction.POSITIVE);
        entry(collage, "Layout 3").performClick();
        idle();
        TextView text = (TextView) collage.findViewById(R.id.textId);
        // Each pass types the button's name, POSITIVE first and then NEGATIVE. The text ending as
        // "POSITIVE" shows that Confirm copied its text and Cancel left it alone.
        for (DialogAction button : new DialogAction[]{DialogAction.POSITIVE, DialogAction.NEGATIVE}) {
            text.performClick();
            idle();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText(button.name());
            pressDialogButton(button);
        }
        assertEquals("POSITIVE", text.getText().toString());
    }

    /** Writes the photos, picks the given grid positions in the collage gallery, Done, starts the collage. */
    static CollageActivity collage(int photos, int... picks) throws Exception {
        // Photo i is (400-100i) x (300+100i): i=0 gives 400x300 and i=1 gives 300x400. The width
        // stays positive only while photos is 4 or fewer, since i=4 gives 0.
        for (int i = 0; i < photos; i++) {
            photo("Trip", "p" + i + ".jpg", 400 - 100 * i, 300 + 100 * i);
        }
        Launcher launcher = gallery(R.id.collage);
        for (int n : picks) {
            pick(launcher, n);
        }
        // Done must come before startNext, which takes the activity that the launcher started.
        shadowOf(launcher).clickMenuItem(R.id.done);
        return startNext(launcher, CollageActivity.class);
    }

    /** Presses a button of the MaterialDialog on top, which then closes. */
    static void pressDialogButton(DialogAction button) {
        // The cast fails if the top dialog is not a MaterialDialog. The isShowing checks before
        // and after make the call fail when no dialog is open or when the button leaves it open.
        MaterialDialog help = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.getActionButton(button).performClick();
        idle();
        assertFalse(help.isShowing());
    }

    /**
     * Returns the first view under collageParent whose text matches the title, or null when there
     * is none, so callers that click the result need the entry to exist.
     */
    static View entry(CollageActivity collage, String title) {
        ArrayList<View> found = withText(collage.findViewById(R.id.collageParent), title);
        return found.isEmpty() ? null : found.get(0);
    }
}
