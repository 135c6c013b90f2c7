/*
 * Static helpers for the image screens. They sample-decode a file near a requested size, read its
 * EXIF rotation, build scale matrices, copy bitmaps and take screenshots. They also save JPEGs
 * under a Pictures subfolder and start the camera, gallery, market and share intents. saveImage
 * and openCamera both get unique file names from newPictureFile. openCamera leaves its target path
 * in StaticItems.mImagePath for the code that handles the camera result.
 */
package com.camera.meecam.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.camera.meecam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for decoding, scaling and saving images, and for the camera, gallery and market
 * intents.
 */
public class Util {

    public static Bitmap customDecodeFile(String path, int reqW, int reqH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size. A file that does not decode leaves the width or
        // height non-positive, and the method returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while the halved image still covers the request in both directions.
        // Example: 4000 x 3000 with 1000 x 1000 requested gives sample 2, since 1000 x 750 fails
        // the height check. The result is 2000 x 1500.
        while (options.outWidth / (sample * 2) >= reqW && options.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Rotation in degrees given by the file's EXIF orientation; 0 when none or unreadable. */
    public static int getExifOrientation(String path) {
        try {
            // Only the three rotation values map to degrees; flips, transposes and a missing tag
            // all give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Uniform scale that makes the bitmap cover w x h. */
    public static Matrix ratio(Bitmap bitmap, int w, int h) {
        // Takes the larger factor so both sides are covered and the other side overflows. Example:
        // 200 x 100 into 300 x 300 gives max(1.5, 3.0) = 3.0, which makes 600 x 300.
        float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        return m;
    }

    public static Bitmap mutableBitmap(Bitmap bitmap) {
        // Returns a mutable ARGB_8888 copy, so the result can be drawn on with a Canvas even when
        // the source is immutable.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** A copy drawn at the given opacity (0..255), multiplying the existing alpha. */
    public static Bitmap adjustOpacity(Bitmap bitmap, int alpha) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The paint's alpha multiplies each pixel's alpha. Example: 128 on an opaque pixel gives
        // about half opacity.
        paint.setAlpha(alpha);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    public static Bitmap takeShot(View view) {
        // The view must already be laid out; createBitmap throws on a zero width or height.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** Saves a JPEG in Pictures/folderName, has the media scanner index it and toasts the path. */
    public static void saveImage(Bitmap bitmap, Context context, String folderName) {
        File file = newPictureFile(folderName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An IOException from opening or writing the file shows the failure toast and skips
            // scanning.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, "Image not saved..", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan puts the new file into the media store, so galleries list it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        Toast.makeText(context, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    /** A new, not yet existing .jpg file in Pictures/folderName; the folder is created. */
    private static File newPictureFile(String folderName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        dir.mkdirs();
        long stamp = System.currentTimeMillis();
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        // Two names in the same millisecond would collide, so a suffix is added until the name is
        // free, as in IMG_<stamp>_1.jpg.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + stamp + "_" + i + ".jpg");
        }
        return file;
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, info is null and the method reports no connection.
        return info != null && info.isConnected();
    }

    public static void rate(Context context) {
        // Opens this app's own listing through a market: URI built from its package name.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Try " + context.getString(R.string.app_name)
                + ": market://details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void moreapps(Context context, String publisher) {
        // Searches the market for the given publisher name.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
    }

    /** Starts the camera writing to a new file whose path is kept in StaticItems.mImagePath. */
    public static void openCamera(Activity activity, int requestCode) {
        File file = newPictureFile(activity.getString(R.string.app_name));
        // The camera writes to the file named in EXTRA_OUTPUT. The path is stored here so the
        // result handler can open that file later.
        StaticItems.mImagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The context is cast to Activity, because only an Activity can start for a result. The pick
     * comes back to that activity's onActivityResult with requestCode.
     */
    public static void openGallery(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }
}
