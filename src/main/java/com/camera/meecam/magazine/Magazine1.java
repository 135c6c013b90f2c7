/*
 * Builds one magazine-style page as a stack of image layers inside a RelativeLayout, drawn in the
 * order they are added so the first child sits at the back. The init method creates a
 * TouchImageView and stores it in the fragment's img field as the full-size background layer. It
 * then adds a semi-transparent full-size overlay and two text images anchored at the bottom. The
 * overlay's offset comes from the fragment's height field, so that value must be set before init,
 * and frag.initView is handed the image only after every overlay exists.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.Util;

public class Magazine1 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine1(Context context) {
        super(context);
    }

    /**
     * The constructors add no children, so this must be called to fill the layout, and each
     * further call adds another full set of children on top of the first.
     */
    public void init(Context context, MagazineFragment obj, GalleryListener listener) {
        mContext = context;
        frag = obj;
        frag.img = new TouchImageView(mContext);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag. img.setLayoutParams(param);
        addView(frag.img);
        ImageView textLayer1 = new ImageView(mContext);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The overlay starts a tenth of the parent's height down, so a height of 1000 gives a
        // 100-pixel top margin.
        param.setMargins(0, Math.round(frag.height * 0.1f), 0, 0);
        textLayer1.setLayoutParams(param);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap original = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.triangle_layer11);
        // The decoded bitmap is passed to Util.adjustOpacity with 125, and only the returned
        // bitmap is shown.
        Bitmap b = Util.adjustOpacity(original, 125);
        textLayer1.setImageBitmap(b);
        addView(textLayer1);
        ImageView textLayer3 = new ImageView(mContext);
        // textLayer2's ABOVE rule points at this id, and without it that rule finds no anchor, so
        // the two text images would no longer stack above the bottom edge.
        textLayer3.setId(R.id.textlayer1);
        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer3.setImageResource(R.drawable.txt_layer_12);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.setMargins(0, 0, 0, 10);
        textLayer3.setLayoutParams(param);
        addView(textLayer3);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.txt_layer11);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.setMargins(0, 0, 0, 10);
        param.addRule(RelativeLayout.ABOVE, R.id.textlayer1);
        textLayer2.setLayoutParams(param);
        addView(textLayer2);
        frag.initView(frag.img, 0);
    }
}
