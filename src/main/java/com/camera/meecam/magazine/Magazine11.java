/*
 * Assembles one magazine page from five layered children: a full-size TouchImageView saved into
 * the fragment's img field, a full-size frame stretched over it, a text image near the top, a
 * second image raised above the bottom edge, and a small logo at the bottom centre. Sizes and
 * margins are fractions of the fragment's width and height fields, so those fields must hold the
 * page size before init runs. Later children draw over earlier ones, and frag.initView is called
 * on the photo last.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine11 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;


    public Magazine11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine11(Context context) {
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

        ImageView textLayer1 = new ImageView(mContext);
        // FIT_XY stretches the drawable over the whole layer and ignores its aspect ratio, so the
        // frame always covers the photo from edge to edge.
        textLayer1.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer1.setImageResource(R.drawable.m11_s1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView txt3 = new ImageView(mContext);
        txt3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        txt3.setImageResource(R.drawable.m11_txt1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // These fixed sizes replace the WRAP_CONTENT values set just above, so on a 720x1280 page
        // the box is 540x320 and sits 51 pixels from the top.
        param.width = Math.round(frag.width * 0.75f);
        param.height = Math.round(frag.height * 0.25f);
        param.setMargins(0, Math.round(frag.height * 0.04f), 0, 0);
        txt3.setLayoutParams(param);
        addView(txt3);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setId(R.id.textlayer2);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.m11_s2);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.width = Math.round(frag.width * 0.6f);
        param.height = Math.round(frag.height * 0.3f);
        // The bottom margin lifts this image off the edge, so for a height of 1000 the image is
        // 300 tall with its bottom 150 pixels up, spanning 550 to 850 from the top.
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.15f));
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        ImageView textLayer3 = new ImageView(mContext);
        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer3.setImageResource(R.drawable.logo3);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.width = Math.round(frag.width * 0.2f);
        param.height = Math.round(frag.height * 0.1f);
        // With a height of 1000 the logo is 100 tall and spans 895 to 995, under the 550 to 850
        // band of the image before it, and both are centred horizontally.
        param.setMargins(0, 0, 0, 5);
        textLayer3.setLayoutParams(param);
        addView(textLayer3);
        frag.initView(frag.img, 0);
    }

}
