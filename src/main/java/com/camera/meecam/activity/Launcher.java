package com.camera.meecam.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.camera.meecam.R;
import com.camera.meecam.fragment.LauncherFragment;
import com.camera.meecam.others.CustomPrefrence;
import com.camera.meecam.util.StaticItems;

/**
 * The start: records the display size every screen sizes itself from, opens the preferences that
 * the static calls read, and shows the launcher; the gallery replaces it for collage and magazine.
 */
public class Launcher extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        StaticItems.defDisplayW = size.x;
        StaticItems.defDisplayH = size.y;
        new CustomPrefrence(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    Fragment firstFragment() {
        return new LauncherFragment();
    }

    @Override
    int menuRes() {
        return R.menu.menu_done;
    }

    public void showToolBar(boolean show) {
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The camera and gallery requests are started through this activity; their results
     * go on to the launcher screen, which opens the editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        current().onActivityResult(requestCode, resultCode, data);
    }
}
