/*
 * Gives every instance the condensed sans-serif family, however it is constructed. The shorter
 * constructors chain to the three-argument one, which sets the typeface after the normal attribute
 * handling.
 */
package com.camera.meecam.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that always shows its text in the built-in condensed sans-serif typeface.
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
    }
}
