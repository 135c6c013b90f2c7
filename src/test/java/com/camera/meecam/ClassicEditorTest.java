/*
 * Runs the classic editor end to end under Robolectric. The path starts at the launcher's Classic
 * button and goes through the gallery or camera, the crop screen, the picture-in-picture editor
 * and the effect screen. The tests cover saving, the layer choice, EXIF rotation, a file that does
 * not decode, Replace, rotation, and a filter task that outlives its screen. The private helpers
 * build each stage on the previous one: crop, then classic, then effectEditor. await polls the
 * latest dialog until the filter's progress dialog closes.
 */
package com.camera.meecam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.camera.meecam.activity.EditorActivity;
import com.camera.meecam.activity.Launcher;
import com.camera.meecam.fragment.CropFrgment;
import com.camera.meecam.fragment.EffectEditor;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassicEditorTest extends AppTest {

    /** Gallery pick, crop, mask 3, a filter, done saves the filtered composition. */
    @Test
    public void galleryPickThroughMaskAndFilterSavesFilteredImage() throws Exception {
        EditorActivity editor = effectEditor();
        // Captures the composition before filtering, so the saved file can be compared with the
        // unfiltered state.
        Bitmap plain = Util.takeShot(editor.findViewById(R.id.saveView));
        // Calls this class's filter(Activity, int), which waits for the task, rather than
        // AppTest's popup-based filter(View, int).
        filter(editor, 1);
        shadowOf(editor).clickMenuItem(R.id.done);
        idle();
        // Exactly one file under Pictures/MeeCam means done saved once.
        assertEquals(1, saved().length);
        assertEquals("Saved to " + saved()[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        Bitmap out = BitmapFactory.decodeFile(saved()[0].getPath());
        // The saved JPEG must match the view's size in both directions.
        assertEquals(plain.getWidth(), out.getWidth());
        assertEquals(plain.getHeight(), out.getHeight());
        // This bitmap is filled with the saved image's top-left colour. A mean difference above 20
        // rules out a blank or single-colour save.
        Bitmap flat = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
        flat.eraseColor(out.getPixel(0, 0));
        assertTrue(difference(out, flat) > 20);
        // A difference above 5 from the unfiltered shot shows the filter reached the saved output.
        // The low threshold leaves room for JPEG compression differences.
        assertTrue(difference(out, plain) > 5);
    }

    /** EffectEditor's choice: Background filters only the background, Foreground only the masked photo, Both both. */
    @Test
    public void choiceDecidesWhichLayerTheFilterChanges() throws Exception {
        EditorActivity editor = effectEditor();
        int[] buttons = {R.id.effectBackgroun, R.id.effetForeground, R.id.effectBoth};
        // Row i gives the expected change to the background and foreground for button i:
        // Background, Foreground, Both.
        boolean[][] changes = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < 3; i++) {
            // Taken fresh each round, so each check compares against the state just before this
            // round's tap.
            Bitmap bg = shown(editor, R.id.backgroundView), fg = shown(editor, R.id.mask);
            editor.findViewById(buttons[i]).performClick();
            filter(editor, i + 1);
            // sameAs compares pixels; a layer that should change must differ from its bitmap
            // before the tap.
            assertEquals("bg " + i, changes[i][0], !bg.sameAs(shown(editor, R.id.backgroundView)));
            assertEquals("fg " + i, changes[i][1], !fg.sameAs(shown(editor, R.id.mask)));
        }
    }

    /** Camera (101): the editor opens on the file the camera wrote, and a photo with EXIF rotation 90 comes out upright. */
    @Test
    public void cameraPhotoOpensTheEditorUpright() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        launcher.findViewById(R.id.classic).performClick();
        idle();
        // btn2 of the dialog that Classic opens must start the camera; the action and request code
        // 101 are checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(101, camera.requestCode);
        // openCamera stored the target path. The test writes a 400 x 300 photo there, as the
        // camera would.
        File file = new File(StaticItems.mImagePath);
        photo(file.getParentFile().getName(), file.getName(), 400, 300);
        ExifInterface exif = new ExifInterface(file.getPath());
        // Marks the landscape photo as rotated 90 degrees, which Util.getExifOrientation maps to
        // 90.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The result carries no data, so the editor can only find the photo through the path
        // stored by openCamera.
        shadowOf(launcher).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        EditorActivity editor = startNext(launcher, EditorActivity.class);
        assertEquals(file.getAbsolutePath(), editor.getIntent().getStringExtra("path"));
        // Upright means the 400 x 300 landscape is now taller than it is wide.
        assertTrue(editor.foreground_bitmap.getHeight() > editor.foreground_bitmap.getWidth());
    }

    /** Crop: a picked file that does not decode shows "Bitmap not created..", and done then stays on the crop screen. */
    @Test
    public void fileThatDoesNotDecodeKeepsDoneOnTheCropScreen() throws Exception {
        File file = photo("Trip", "p.jpg", 40, 30);
        // Replaces the JPEG's bytes with text, so the file exists but does not decode.
        Files.write(file.toPath(), "not a picture".getBytes());
        EditorActivity editor = crop(file);
        assertEquals("Bitmap not created..", ShadowToast.getTextOfLatestToast());
        shadowOf(editor).clickMenuItem(R.id.done);
        idle();
        // The container still holding a CropFrgment shows that done did not move on.
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CropFrgment);
    }

    /** EffectEditor: the system destroys the screen while a filter task waits; the task then ends without a crash. */
    @Test
    public void filterTaskOutlivingItsScreenEndsQuietly() throws Exception {
        EditorActivity editor = effectEditor();
        ArrayList<Runnable> held = new ArrayList<>();
        // Collects AsyncTask runnables instead of running them, so the task can run after its
        // screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.effectGallery);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.colorimg).performClick();
        idle();
        // The thumbnail tap queued exactly one task.
        assertEquals(1, held.size());
        // started is the editor's controller, set by startNext inside crop.
        started.pause().stop().destroy();
        // Runs the held task after destroy. The test passes as long as neither this run nor the
        // idle after it throws.
        held.get(0).run();
        idle();
    }

    /** Turning the device on the effect screen keeps the editor, its photos and the screen. */
    @Test
    public void rotationKeepsTheEffectScreen() throws Exception {
        EditorActivity editor = effectEditor();
        // The landscape qualifier followed by configurationChange simulates turning the device.
        RuntimeEnvironment.setQualifiers("+land");
        started.configurationChange();
        idle();
        // The same instance means the editor was not recreated, so its fields and bitmaps stay as
        // they were.
        assertSame(editor, started.get());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EffectEditor);
    }

    /** A photo written, then Launcher, Classic, Gallery, the pick, crop done: the ClassicEditor screen. */
    private static EditorActivity classic() throws Exception {
        // A 400 x 300 landscape photo in Pictures/Trip, the only photo the gallery finds.
        EditorActivity editor = crop(photo("Trip", "p.jpg", 400, 300));
        shadowOf(editor).clickMenuItem(R.id.done);
        idle();
        return editor;
    }

    /** Launcher, Classic, Gallery and the pick of file, the device's only photo: the editor's crop screen. */
    private static EditorActivity crop(File file) throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        launcher.findViewById(R.id.classic).performClick();
        idle();
        // btn1 of the Classic dialog must open the gallery: request code 100 and ACTION_PICK on
        // the external images URI are checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(100, pick.requestCode);
        // Media row 1 resolves to file because that file is the device's only photo.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();
        // The launcher must finish itself once it has passed the photo on to the editor.
        assertTrue(launcher.isFinishing());
        EditorActivity editor = startNext(launcher, EditorActivity.class);
        // The editor must receive the picked file's absolute path as its "path" extra.
        assertEquals(file.getAbsolutePath(), editor.getIntent().getStringExtra("path"));
        return editor;
    }

    /** ClassicEditor's Replace: the photo picked in the gallery becomes the editor's photo and is cropped again. */
    @Test
    public void replacePicksAnotherPhotoToCrop() throws Exception {
        EditorActivity editor = classic();
        // This second photo is the one picked below as media row 2.
        File other = photo("Trip", "q.jpg", 200, 300);
        editor.findViewById(R.id.replaceImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/2")));
        idle();
        // EditorActivity.onActivityResult turned row 2 into this file's path and pushed a new crop
        // screen.
        assertEquals(other.getAbsolutePath(), editor.imagePath);
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CropFrgment);
    }

    /** The ClassicEditor screen reached through a gallery pick and crop, then mask 3 and done: EffectEditor after its first task. */
    private static EditorActivity effectEditor() throws Exception {
        EditorActivity editor = classic();
        View root = editor.findViewById(android.R.id.content);
        // classicImage opens the mask choices. Mask 3 is then found by its visible text.
        editor.findViewById(R.id.classicImage).performClick();
        idle();
        withText(root, "Mask 3").get(0).performClick();
        idle();
        // Choosing Mask 3 must store R.drawable.mask3 in the editor's shared state.
        assertEquals(R.drawable.mask3, editor.mskImage);
        shadowOf(editor).clickMenuItem(R.id.done);
        // Done moves on to the effect screen. Its first filter task runs behind a progress dialog,
        // so the helper waits for it.
        await();
        return editor;
    }

    /** Taps the n-th filter thumbnail and waits for its task. */
    private static void filter(Activity activity, int n) throws Exception {
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.effectGallery);
        strip.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.colorimg).performClick();
        await();
    }

    private static void await() throws Exception {
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // idle only advances the main looper, while the task runs on a background thread. This
        // loop sleeps 20 ms up to 500 times, about 10 s, then the assertion fails if the dialog is
        // still showing.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(progress.isShowing());
    }

    private static Bitmap shown(Activity activity, int id) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Mean absolute difference of the colour channels of two bitmaps of one size. */
    private static double difference(Bitmap a, Bitmap b) {
        long sum = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                // Shifts 0, 8 and 16 read the blue, green and red channels; alpha in bits 24 to 31
                // is ignored.
                for (int s = 0; s < 24; s += 8) {
                    sum += Math.abs((p >> s & 255) - (q >> s & 255));
                }
            }
        }
        // Divides by three channels per pixel. Example: two 2 x 1 bitmaps that differ by 30 in one
        // channel of one pixel give 30 / 6 = 5.
        return sum / (3.0 * a.getWidth() * a.getHeight());
    }
}
