/*
 * Builds one magazine page of six children: a TouchImageView stored in the fragment's img field at
 * the back, a full-size stretched overlay, a band across the bottom, two tall images against the
 * right and left edges, and a square logo at the right. Every size except the full-size overlay
 * comes from the fragment's width and height fields. frag.initView receives the photo after all
 * overlays are added.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine16 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;


    public Magazine16(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine16(Context context) {
        super(context);
    }

    public void init(Context c, MagazineFragment obj) {
        mContext = c;
        frag = obj;
        frag.img = new TouchImageView(mContext);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);

        ImageView textLayer4 = new ImageView(mContext);
        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m16_s3);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView txt1 = new ImageView(mContext);
        txt1.setId(R.id.textlayer1);
        txt1.setScaleType(ImageView.ScaleType.FIT_XY);
        txt1.setImageResource(R.drawable.m16_s1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom band keeps the full width and is fixed at 0.24 of the height, which is 307
        // pixels on a page 1280 high.
        param.height = Math.round(frag.height * 0.24f);
        txt1.setLayoutParams(param);
        addView(txt1);

        ImageView textLayer1 = new ImageView(mContext);
        // FIT_START scales the drawable to fit the box while keeping its aspect ratio and pins it
        // to the box's top-left, so any spare space is left at the right or bottom.
        textLayer1.setScaleType(ImageView.ScaleType.FIT_START);
        textLayer1.setImageResource(R.drawable.mag16_s2);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // With no vertical rule the box starts at the top; at 720x1280 it is 180 wide and 768
        // tall, kept 51 pixels from the right edge by a margin taken from the height.
        param.height = Math.round(frag.height * 0.6f);
        param.width = Math.round(frag.width * 0.25f);
        param.setMargins(0, 0, Math.round(frag.height * 0.04f), 0);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer3 = new ImageView(mContext);
        textLayer3.setScaleType(ImageView.ScaleType.FIT_START);
        textLayer3.setImageResource(R.drawable.mag16_s2);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // This left-side image is shorter and narrower than the right one: 144x512 at 720x1280,
        // with a 51-pixel left margin.
        param.height = Math.round(frag.height * 0.4f);
        param.width = Math.round(frag.width * 0.2f);
        param.setMargins(Math.round(frag.height * 0.04f), 0, 0, 0);
        textLayer3.setLayoutParams(param);
        addView(textLayer3);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.width = Math.round(frag.width * 0.19f);
        param.height = Math.round(frag.width * 0.19f);
        // The bottom margin is computed from the width, not the height, so at a width of 720 the
        // logo is 137 pixels square and sits 202 pixels above the bottom and 10 pixels from the
        // right.
        param.setMargins(0, 0, 10, Math.round(frag.width * 0.28f));
        textLayer2.setLayoutParams(param);
        addView(textLayer2);
        frag.initView(frag.img, 0);
    }
}
