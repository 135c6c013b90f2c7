/*
 * Stacks image layers over a movable photo. init stores a new TouchImageView in frag.img, adds it
 * first, and covers it with a full-size stretched overlay. It then builds a vertical chain:
 * qr_code at the bottom-right, logo2 above it, and m7_txt1 centered above logo2. Each link refers
 * to the id of the view below it, so both ids must be set on their views. All sizes come from the
 * fragment's width and height, which must be set before init.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine7 extends RelativeLayout{

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine7(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public Magazine7(Context context)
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
        textLayer4.setImageResource(R.drawable.m7_layer1);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer3 = new ImageView(mContext);
        // The lowest link in the chain; logo2 is placed ABOVE the view with this id.
        textLayer3.setId(R.id.textlayer1);

        textLayer3.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer3.setImageResource(R.drawable.qr_code);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The size is 17 percent of the width by 7 percent of the height, so 1080 by 1920 gives
        // 184 by 134. FIT_XY stretches the drawable to that exact box, and a raw 2-pixel gap sits
        // below it.
        param.width=Math.round(frag.width*0.17F);
        param.height=Math.round(frag.height*0.07F);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.setMargins(0,0,0,2);

        textLayer3.setLayoutParams(param);
        addView(textLayer3);




        ImageView textLayer1 = new ImageView(mContext);
        // A second id, so that m7_txt1 can be stacked ABOVE this view in turn.
        textLayer1.setId(R.id.textlayer2);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer1.setImageResource(R.drawable.logo2);


        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        param.width=Math.round(frag.width*0.19F);
        // The size is 19 percent by 9 percent, which gives 205 by 173. The view sits on the right
        // edge, 5 pixels above the qr_code view.
        param.height=Math.round(frag.height*0.09F);

        param.addRule(RelativeLayout.ABOVE,R.id.textlayer1);
        param.setMargins(0,0,0,5);

        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer2 = new ImageView(mContext);
        // FIT_END keeps the drawable's aspect ratio and aligns it to the bottom-right of its box.
        // Any spare height in the box therefore ends up above the image.
        textLayer2.setScaleType(ImageView.ScaleType.FIT_END);
        textLayer2.setImageResource(R.drawable.m7_txt1);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);

        param.width=Math.round(frag.width*0.6F);
        // The box is 60 percent of the width by 30 percent of the height, so 648 by 576 on 1080 by
        // 1920. It is centered with a bottom gap of 4 percent of the height, which gives 77.
        param.height=Math.round(frag.height*0.3F);
        param.setMargins(0,0,0,Math.round(frag.height*0.04F));
        param.addRule(RelativeLayout.ABOVE,R.id.textlayer2);
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        frag.initView(frag.img, 0);

    }


}
