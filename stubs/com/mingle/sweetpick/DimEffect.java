// Stand-in for the SweetSheet library's DimEffect: no artifact of that library is served, so stubs/
// holds a minimal version written from the app's callers.
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Dims what lies behind the sheet: black with alpha equal to the given factor.
 */
public class DimEffect extends Effect {
    private final float mValue;

    public DimEffect(float value) {
        mValue = value;
    }

    @Override
    protected View createView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.argb(Math.round(255 * mValue), 0, 0, 0));
        return view;
    }
}
