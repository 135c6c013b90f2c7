/*
 * Lays out one magazine page: a full-size TouchImageView stored in the fragment's img field as the
 * back layer, a logo centred on the bottom edge, and a text image stacked directly above that
 * logo. Children are drawn in the order they are added, so the overlays sit over the photo.
 * frag.initView receives the image only after the overlays are in place.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine10 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;


    public Magazine10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine10(Context context) {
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

        ImageView imgLogo = new ImageView(mContext);
        // The text image below is anchored ABOVE this id, so the logo's height decides where the
        // text's bottom edge ends up.
        imgLogo.setId(R.id.textlayer1);
        imgLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgLogo.setImageResource(R.drawable.logo5);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.setMargins(0, 0, 0, 10);
        imgLogo.setLayoutParams(param);
        addView(imgLogo);

        ImageView imgText = new ImageView(mContext);
        imgText.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgText.setImageResource(R.drawable.m10_s1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each side margin is 5% of the fragment's width, so a width of 720 gives 36 pixels on the
        // left and 36 on the right.
        param.setMargins(Math.round(frag.width * 0.05f), 0, Math.round(frag.width * 0.05f), 0);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ABOVE, R.id.textlayer1);
        imgText.setLayoutParams(param);
        addView(imgText);
        frag.initView(frag.img, 0);
    }
}
