/*
 * Builds a grid of colour swatches in code. When one is tapped, it reports that colour to the
 * owning activity and closes. The constructor lays the twelve COLORS out in rows of COLUMNS. Each
 * swatch keeps its colour as an Integer tag, which onClick reads back. The activity must implement
 * ColorCallback.
 */
package com.camera.meecam.customview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches; a pick is handed to the activity's ColorCallback and closes it.
 * Each swatch view carries its colour as an Integer tag.
 */
public class ColorChooserDialog extends Dialog implements View.OnClickListener {

    public interface ColorCallback {
        void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor);
    }

    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF9C27B0,
            Color.MAGENTA};
    private static final int COLUMNS = 4;
    private final Activity activity;

    public ColorChooserDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle("Select Color");
        // Each swatch is 48dp square, converted to pixels. At density 2.0 that is 96 px, and the
        // margin is 96 / 6 = 16 px.
        int size = Math.round(48 * activity.getResources().getDisplayMetrics().density);
        int margin = size / 6;
        LinearLayout grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin, margin, margin, margin);
        grid.setBackgroundColor(Color.LTGRAY);
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at indices 0, 4 and 8, so the twelve colours fill three rows. Index
            // 0 always creates a row, so row is set before the first addView.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(activity);
                grid.addView(row);
            }
            View swatch = new View(activity);
            swatch.setBackgroundColor(COLORS[i]);
            swatch.setTag(COLORS[i]);
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(swatch, lp);
        }
        setContentView(grid);
    }

    @Override
    public void onClick(View v) {
        ((ColorCallback) activity).onColorSelection(this, (Integer) v.getTag());
        dismiss();
    }
}
