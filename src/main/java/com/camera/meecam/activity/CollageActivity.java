/*
 * Hosts the collage screen in the shared toolbar frame with the collage menu. It also receives the
 * colour dialog's result: colorDialog opens the swatch dialog, and each pick is passed on to the
 * CollageFragment in the container.
 */
package com.camera.meecam.activity;

import android.support.v4.app.Fragment;

import com.camera.meecam.R;
import com.camera.meecam.customview.ColorChooserDialog;
import com.camera.meecam.fragment.CollageFragment;

/**
 * Hosts the collage of the photos picked in the gallery.
 */
public class CollageActivity extends ToolbarActivity implements ColorChooserDialog.ColorCallback {

    @Override
    Fragment firstFragment() {
        return new CollageFragment();
    }

    @Override
    int menuRes() {
        return R.menu.menu_collage;
    }

    public void colorDialog() {
        new ColorChooserDialog(this).show();
    }

    @Override
    public void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
        ((CollageFragment) current()).onColorSelection(dialog, selectedColor);
    }
}
