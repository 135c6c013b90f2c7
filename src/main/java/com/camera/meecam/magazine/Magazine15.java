/*
 * Sets up the simplest page layout: a TouchImageView saved into the fragment's img field as the
 * back layer and one full-size image stretched over it with FIT_XY, after which frag.initView is
 * handed the photo.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine15 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;


    public Magazine15(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine15(Context context) {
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
        textLayer4.setImageResource(R.drawable.m15_s1);
        // This layer matches the parent in both directions and is added after the photo, so it
        // covers the whole photo, and only transparent areas of the drawable let the photo show.
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        frag.initView(frag.img, 0);
    }
}
