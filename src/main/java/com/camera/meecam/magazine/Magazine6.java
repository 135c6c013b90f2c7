/*
 * Builds a page of layers over a movable photo. init puts a new TouchImageView into frag.img and
 * adds it lowest, then adds a full-size stretched overlay. It pins the qr_code image to the
 * bottom-right and the logo2 image to the top-left, and centers m6_txt1 just above the qr_code
 * view. Sizes and margins read the fragment's width and height, so they must be set before init,
 * and frag.initView is called last with the photo view.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine6 extends RelativeLayout{

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine6(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public Magazine6(Context context)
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

        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m6_s1);

        // Covers the whole layout and is stretched with FIT_XY. It is drawn over the photo because
        // it is added after it.
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer3 = new ImageView(mContext);
        // The id anchors the m6_txt1 layer, which is placed ABOVE this view.
        textLayer3.setId(R.id.textlayer1);

        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer3.setImageResource(R.drawable.qr_code);


        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The view keeps the drawable's own size. Margins are a raw 10 pixels on the right and 3
        // percent of the height at the bottom, so 1920 gives 57.6, rounded to 58.
        param.setMargins(0,0,10,Math.round(frag.height*0.03F));

        textLayer3.setLayoutParams(param);
        addView(textLayer3);


        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer1.setImageResource(R.drawable.logo2);


        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The width is 20 percent of the fragment width (216 for 1080) and the height follows the
        // drawable. Raw 10-pixel gaps separate it from the left and top edges.
        param.width=Math.round(frag.width*0.2F);
        param.setMargins(10,10,0,0);

        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.m6_txt1);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The box is 35 percent of the width by 45 percent of the height, so 1080 by 1920 gives
        // 378 by 864. Its bottom edge rests on top of the qr_code view.
        param.width=Math.round(frag.width*0.35F);
        param.height=Math.round(frag.height*0.45F);

        param.addRule(RelativeLayout.ABOVE,R.id.textlayer1);
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        frag.initView(frag.img, 0);

    }


}
