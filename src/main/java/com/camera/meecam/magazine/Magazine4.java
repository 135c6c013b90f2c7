/*
 * Composes a page of layers over a movable photo, bottom to top: a new TouchImageView stored in
 * frag.img, a full-size overlay decoded from a bitmap, and a full-width strip along the top. Above
 * those come two images stacked at the bottom-left and the logo1 image at the bottom-right. Sizes
 * and gaps are fractions of the fragment's width and height, which must be set before init. The
 * photo view goes to frag.initView last.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine4 extends RelativeLayout{

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine4(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public Magazine4(Context context)
    {
        super(context);
    }

    public void init(Context context,MagazineFragment frag)
    {
        mContext=context;
        this.frag=frag;

        // Replaces whatever view the fragment held in img. The fragment later receives this same
        // instance through initView.
        frag.img=new TouchImageView(mContext);

        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);

        ImageView textLayer5 = new ImageView(mContext);

        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textLayer5.setLayoutParams(param);

        textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
        Resources res = mContext.getResources();
        // Decoded synchronously into a Bitmap, then stretched by FIT_XY to the full bounds of the
        // layout.
        Bitmap bmp= BitmapFactory.decodeResource(res, R.drawable.m_layer21);

        textLayer5.setImageBitmap(bmp);
        addView(textLayer5);

        ImageView textLayer4 = new ImageView(mContext);

        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m4_s2);

        // Only the width is fixed, at the parent's width, so the strip's height follows the m4_s2
        // drawable.
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer3 = new ImageView(mContext);
        // The m4_txt1 image is stacked ABOVE the view with this id, so the id is set before that
        // layer is laid out.
        textLayer3.setId(R.id.textlayer1);

        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer3.setImageResource(R.drawable.m4_s1);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The width is 60 percent of the fragment width, so 1080 gives 648. The bottom gap is 5
        // percent of the width, which gives 54.
        param.width=Math.round(frag.width*0.6F);
        param.setMargins(0,0,0,Math.round(frag.width*0.05F));

        textLayer3.setLayoutParams(param);
        addView(textLayer3);


        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer1.setImageResource(R.drawable.logo1);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The width is 20 percent of the fragment width (216 for 1080). The right margin is a raw
        // 10 pixels and the bottom gap matches the m4_s1 image.
        param.width=Math.round(frag.width*0.2F);
        param.setMargins(0,0,10,Math.round(frag.width*0.05F));
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.m4_txt1);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.width=Math.round(frag.width*0.6F);
        param.setMargins(10,0,0,0);
        // Its bottom edge meets the top of m4_s1, since no bottom margin is set. Its width equals
        // that image's width and it is inset 10 pixels from the left.
        param.addRule(RelativeLayout.ABOVE,R.id.textlayer1);
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        // Runs only after every overlay has been added, with 0 as its second argument.
        frag.initView(frag.img, 0);

    }


}
