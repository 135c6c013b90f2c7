/*
 * Shrinks the text size until the text fits the view. The upper bound is the size from attributes
 * or style, captured at construction. Every text or size change starts again from that bound and
 * steps down 1 px at a time. Each candidate size is measured with a StaticLayout built from a copy
 * of the view's paint, its inner width and its line spacing.
 */
package com.camera.meecam.others;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size, down to MIN_TEXT_SIZE px, until the text fits its width,
 * height and max lines.
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE = 8f;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captured before any fitting, so later shrinking never lowers the starting size.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout the width and height are 0, so this call returns early and
        // onSizeChanged does the first fit.
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    private void fitText(int viewWidth, int viewHeight) {
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = viewHeight - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Nothing is fitted when there is no usable area or no starting size.
        if (maxTextSize == 0 || width <= 0 || height <= 0) {
            return;
        }
        // Works on a copy so that trial sizes do not change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > MIN_TEXT_SIZE) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            // Stops at the first size that fits both the height and getMaxLines. Example: starting
            // at 14 px, sizes 14 down to 9 are tried. If all fail, size reaches 8 and is applied
            // without a check.
            if (layout.getHeight() <= height && layout.getLineCount() <= getMaxLines()) {
                break;
            }
            size -= 1f;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
