/*
 * Lets the user drag and pinch-zoom a picture inside the view. On the first gesture it switches to
 * a matrix scale type and from then on edits one Matrix. onTouchEvent hands every event to the
 * scale and gesture detectors, then pans when one finger moves. In multi-photo layouts a long
 * press records this view in shared static fields and draws a highlight over it in the parent
 * layout. For that, setParent must have been called and the view's tag must hold an Integer.
 */
package com.camera.meecam.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.util.StaticItems;

/**
 * An ImageView the user can drag and pinch-zoom. Taps go to the listener given by
 * setOnDoubleTapListener; a long press (not in single view) marks this photo as the swap source.
 */
public class TouchImageView extends ImageView {

    public Bitmap originalBitmap;
    private RelativeLayout parent;
    private boolean singleView;
    /**
     * The working matrix. It only means something once toMatrixMode has copied the current image
     * matrix into it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Position of the tracked pointer at the previous event; the next pan step is measured from
     * it.
     */
    private float lastX, lastY;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // In single view a long press does nothing; the swap only applies when several
                // photos are shown.
                if (!singleView) {
                    startSwap();
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                toMatrixMode();
                // Scales around the pinch focus point, so the content under the fingers stays put.
                // A factor of 1.1 enlarges by 10% for that callback.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
    }

    /** The layout that receives the swap marker. */
    public void setParent(RelativeLayout parent) {
        this.parent = parent;
    }

    public void setSingleView(boolean singleView) {
        this.singleView = singleView;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /** Switches to MATRIX scale type starting from the current image matrix, so nothing jumps. */
    private void toMatrixMode() {
        // Copying getImageMatrix first keeps the picture where the previous scale type placed it,
        // so the switch does not make it jump.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Index of the pointer whose position is remembered for the next move.
        int keep = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress, so a pinch is not also
                // dragged.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    toMatrixMode();
                    // Example: lastX 100 and a new X of 112 shift the picture 12 px to the right.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // ACTION_POINTER_UP still includes the lifting pointer. When index 0 lifts, the
                // remaining finger is index 1, so its position is kept. This stops the next move
                // from jumping.
                keep = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        // Updated on every event, DOWN included, so the first MOVE measures from the touch-down
        // point rather than a stale position.
        lastX = event.getX(keep);
        lastY = event.getY(keep);
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /** Records this view as the swap source and lays a marker (id textlayer1) over it in the parent. */
    private void startSwap() {
        StaticItems.longPress = true;
        StaticItems.viewtag = (int) getTag();
        StaticItems.touchImageView = this;
        // Only one marker exists at a time; the previous one is detached before a new one is
        // added.
        if (StaticItems.borderImage != null && StaticItems.borderImage.getParent() != null) {
            ((ViewGroup) StaticItems.borderImage.getParent()).removeView(StaticItems.borderImage);
        }
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        // Maps this view's bounds into the parent's coordinates, so the marker's margins place it
        // exactly over this view.
        parent.offsetDescendantRectToMyCoords(this, rect);
        GradientDrawable marker = new GradientDrawable();
        marker.setColor(0x55FFFFFF);
        marker.setStroke(Math.round(3 * getResources().getDisplayMetrics().density), Color.CYAN);
        ImageView border = new ImageView(getContext());
        border.setId(R.id.textlayer1);
        border.setBackground(marker);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rect.width(), rect.height());
        lp.leftMargin = rect.left;
        lp.topMargin = rect.top;
        parent.addView(border, lp);
        // Kept so the next long press can remove this marker.
        StaticItems.borderImage = border;
    }
}
