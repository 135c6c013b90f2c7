/*
 * Builds one magazine page as six stacked children in a RelativeLayout. A TouchImageView stored in
 * the fragment's img field goes at the back, a full-size stretched frame goes over it, and four
 * images are then pinned to corners or edges, the last being a logo in the bottom-left. Each
 * overlay's box is computed from the fragment's width and height fields, so those fields must be
 * set before init. frag.initView is called on the photo only once all overlays are added.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine12 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;


    public Magazine12(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine12(Context context) {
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

        ImageView imgS4 = new ImageView(mContext);
        // FIT_XY stretches this image over the whole page regardless of its aspect ratio.
        imgS4.setScaleType(ImageView.ScaleType.FIT_XY);
        imgS4.setImageResource(R.drawable.m12s4);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imgS4.setLayoutParams(param);
        addView(imgS4);

        ImageView imgS2 = new ImageView(mContext);
        imgS2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgS2.setImageResource(R.drawable.m12s2);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // On a 720x1280 page this box is 360x128, pushed 90 pixels from the left and 13 from the
        // top, and both margins are taken from the height rather than the width.
        param.width = Math.round(frag.width * 0.5f);
        param.height = Math.round(frag.height * 0.1f);
        param.setMargins(Math.round(frag.height * 0.07f), Math.round(frag.height * 0.01f), 0, 0);
        imgS2.setLayoutParams(param);
        addView(imgS2);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setId(R.id.textlayer2);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.m12s1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // This makes a narrow vertical strip at the bottom-right: 58x704 on a 720x1280 page, held
        // 51 pixels from the right and 102 pixels from the bottom.
        param.width = Math.round(frag.width * 0.08f);
        param.height = Math.round(frag.height * 0.55f);
        param.setMargins(0, 0, Math.round(frag.height * 0.04f), Math.round(frag.height * 0.08f));
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        ImageView textLayer3 = new ImageView(mContext);
        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer3.setImageResource(R.drawable.m12s3);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Width and height both use the page width, so this box stays square, for example 288x288
        // at a width of 720.
        param.width = Math.round(frag.width * 0.4f);
        param.height = Math.round(frag.width * 0.4f);
        param.setMargins(0, 10, 10, 0);
        textLayer3.setLayoutParams(param);
        addView(textLayer3);

        ImageView logo = new ImageView(mContext);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        logo.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The logo uses the same square sizing at 0.18 of the width, which is 130 pixels at 720,
        // with fixed 10-pixel gaps to the left and bottom.
        param.width = Math.round(frag.width * 0.18f);
        param.height = Math.round(frag.width * 0.18f);
        param.setMargins(10, 0, 0, 10);
        logo.setLayoutParams(param);
        addView(logo);
        frag.initView(frag.img, 0);
    }
}
