package com.camera.meecam.customview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small corner label ("New", "Soon") laid over a target view's top-left or top-right corner.
 */
public class LabelView extends TextView {

    public enum Gravity { LEFT_TOP, RIGHT_TOP }

    public LabelView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    /**
     * Shows this label over the target's corner, distance px in from it, inside the FrameLayout
     * that holds the target; it stands above the target's own elevation.
     */
    public void setTargetView(View target, int distance, Gravity gravity) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.TOP | (gravity == Gravity.LEFT_TOP ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT));
        lp.setMargins(distance, distance, distance, 0);
        ViewCompat.setElevation(this, 8 * getResources().getDisplayMetrics().density);
        ((FrameLayout) target.getParent()).addView(this, lp);
    }
}
