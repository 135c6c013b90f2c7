/*
 * Lays out many image layers over a movable photo. init stores a new TouchImageView in frag.img
 * and adds it first, then adds a thin strip across the top and a full-height m8_layer image at the
 * left. It adds a band across the bottom and the qr_code and logo3 images stacked at the
 * bottom-left. Two sized images are anchored to the strips: m8_txt1 just above the bottom band,
 * and m8_txt2 just below the top strip. Three ids connect these relative rules. Most sizes are
 * fractions of the fragment's width and height, which must be set before init, and frag.initView
 * runs at the end.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine8 extends RelativeLayout{

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine8(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public Magazine8(Context context)
    {
        super(context);
    }

    public void init(Context context,MagazineFragment frag)
    {
        mContext=context;
        this.frag=frag;

        frag.img=new TouchImageView(mContext);

        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);



        ImageView textLayer4 = new ImageView(mContext);
        // The m8_txt2 layer is placed BELOW the view with this id.
        textLayer4.setId(R.id.textlayer3);
        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m8_s2);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The fixed height of 5 percent of the fragment height (96 for 1920) replaces
        // WRAP_CONTENT.
        param.height=Math.round(frag.height*0.05F);

        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer5 = new ImageView(mContext);
        textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer5.setImageResource(R.drawable.m8_layer);
        // The width follows the drawable and the height fills the parent. Because it is added
        // after the top strip, it is drawn over that strip's left end.
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textLayer5.setLayoutParams(param);
        addView(textLayer5);

        ImageView textLayer2 = new ImageView(mContext);
        // The m8_txt1 layer is placed ABOVE the view with this id.
        textLayer2.setId(R.id.textlayer2);
        textLayer2.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer2.setImageResource(R.drawable.m8_s1);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The height is 20 percent of the fragment height, so 1920 gives 384. The width spans the
        // parent.
        param.height=Math.round(frag.height*0.2F);

        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        ImageView textLayer3 = new ImageView(mContext);
        textLayer3.setId(R.id.textlayer1);

        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer3.setImageResource(R.drawable.qr_code);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The size is 17 percent by 7 percent, so 184 by 134 on 1080 by 1920. The view sits
        // bottom-left with a 5-pixel bottom gap, and it is drawn over the bottom band because it
        // is added later.
        param.width=Math.round(frag.width*0.17F);
        param.height=Math.round(frag.height*0.07F);

        param.setMargins(0, 0, 0, 5);

        textLayer3.setLayoutParams(param);
        addView(textLayer3);


        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer1.setImageResource(R.drawable.logo3);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.width=Math.round(frag.width*0.17F);
        param.height=Math.round(frag.height*0.09F);
        // The size is 184 by 173 (9 percent of 1920 is 172.8), placed above the qr_code view with
        // raw 5-pixel left and bottom gaps.
        param.addRule(RelativeLayout.ABOVE,R.id.textlayer1);
        param.setMargins(5,0,0,5);

        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer6 = new ImageView(mContext);
        textLayer6.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer6.setImageResource(R.drawable.m8_txt1);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The MATCH_PARENT width is overridden to 70 percent (756 for 1080) and the height is set
        // to 25 percent (480 for 1920). The view is centered, with its bottom edge on the band
        // that carries R.id.textlayer2.
        param.width=Math.round(frag.width*0.7F);
        param.height=Math.round(frag.height*0.25F);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ABOVE,R.id.textlayer2);
        textLayer6.setLayoutParams(param);
        addView(textLayer6);

        ImageView textLayer7 = new ImageView(mContext);
        textLayer7.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer7.setImageResource(R.drawable.m8_txt2);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.width=Math.round(frag.width*0.45F);
        param.height=Math.round(frag.height*0.25F);
        // The size is 45 percent of the width by 25 percent of the height, which gives 486 by 480.
        // The left margin is 2 percent of the width (22). No horizontal rule is set, so the view
        // stays at the left edge.
        param.setMargins(Math.round(frag.width*0.02F),0,0,0);
        param.addRule(RelativeLayout.BELOW,R.id.textlayer3);
        textLayer7.setLayoutParams(param);
        addView(textLayer7);

        frag.initView(frag.img, 0);


    }


}
