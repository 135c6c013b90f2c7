/*
 * Hosts the magazine cover screen in the shared toolbar frame with the done menu. It also receives
 * the colour dialog's result: colorDialog opens the swatch dialog, and each pick is passed on to
 * the MagazineFragment in the container.
 */
package com.camera.meecam.activity;

import android.support.v4.app.Fragment;

import com.camera.meecam.R;
import com.camera.meecam.customview.ColorChooserDialog;
import com.camera.meecam.fragment.MagazineFragment;

/**
 * Hosts the magazine cover made from the photo picked in the gallery.
 */
public class MagazineActivity extends ToolbarActivity implements ColorChooserDialog.ColorCallback {

    @Override
    Fragment firstFragment() {
        return new MagazineFragment();
    }

    @Override
    int menuRes() {
        return R.menu.menu_done;
    }

    public void colorDialog() {
        new ColorChooserDialog(this).show();
    }

    @Override
    public void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
        ((MagazineFragment) current()).onColorSelection(dialog, selectedColor);
    }
}
