/*
 * Keeps the editing state that the editor's screens read and write: the photo path, two bitmaps,
 * layer and mask numbers, and a position and scale. The first screen is the crop screen. The path
 * comes in as the "path" extra. A gallery result with GALLERY_REQUESTCODE swaps in a new path and
 * pushes a fresh crop screen onto the back stack.
 */
package com.camera.meecam.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.camera.meecam.R;
import com.camera.meecam.fragment.CropFrgment;
import com.camera.meecam.util.StaticItems;

/**
 * Classic editor: crop, then the picture-in-picture editor, then effects. Holds the state that
 * those screens hand on to each other.
 */
public class EditorActivity extends ToolbarActivity {
    public String imagePath;
    public Bitmap background_bitmap, foreground_bitmap;
    /**
     * mskImage holds a drawable resource id; the tests expect R.drawable.mask3 after Mask 3 is
     * chosen.
     */
    public int layNo, mskNo, mskImage;
    /**
     * mScaleFactor starts at 1, the identity scale, and the positions start at 0.
     */
    public float mPosX, mPosY, mScaleFactor = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, which creates the first crop fragment, so the path
        // is already set when that screen is built.
        imagePath = getIntent().getStringExtra("path");
        super.onCreate(savedInstanceState);
    }

    @Override
    Fragment firstFragment() {
        return new CropFrgment();
    }

    @Override
    int menuRes() {
        return R.menu.menu_done;
    }

    /**
     * The replace button's gallery pick: the picked photo is cropped again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StaticItems.GALLERY_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            // Turns the picked content URI into a file path through its DATA column. A null or
            // empty cursor leaves imagePath and the current screen as they are.
            Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                imagePath = cursor.getString(0);
                replaceFragment(new CropFrgment());
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
