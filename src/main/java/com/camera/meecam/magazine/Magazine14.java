/*
 * Builds one magazine page from four children: a TouchImageView stored in the fragment's img field
 * at the back, a full-width banner from the top, a text strip centred on the page, and a square
 * logo centred near the bottom. The fragment's width and height fields set the overlay sizes.
 * frag.initView is called on the photo only after the overlays are added.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine14 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;


    public Magazine14(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine14(Context context) {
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
        textLayer4.setImageResource(R.drawable.m14_s1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView txt = new ImageView(mContext);
        txt.setId(R.id.textlayer1);
        txt.setScaleType(ImageView.ScaleType.FIT_XY);
        txt.setImageResource(R.drawable.m14_txt);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the strip both ways, so with a height of 1000 it is 100 tall
        // and inset 50 pixels on each side, because the side insets are also taken from the
        // height.
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        param.height = Math.round(frag.height * 0.1f);
        param.setMargins(Math.round(frag.height * 0.05f), 0, Math.round(frag.height * 0.05f), 0);
        txt.setLayoutParams(param);
        addView(txt);

        ImageView logo = new ImageView(mContext);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        logo.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The logo is a square of 0.18 of the width, which is 130 pixels at 720, lifted 0.11 of
        // the height off the bottom, which is 141 pixels at 1280.
        param.width = Math.round(frag.width * 0.18f);
        param.height = Math.round(frag.width * 0.18f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.11f));
        logo.setLayoutParams(param);
        addView(logo);
        frag.initView(frag.img, 0);
    }
}
