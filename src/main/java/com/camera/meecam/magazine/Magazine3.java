/*
 * Lays out a page of image layers over a movable photo. init assigns a new TouchImageView to
 * frag.img and adds it as the bottom child. It then adds a full-size overlay decoded from a bitmap
 * and three sized ImageViews whose dimensions come from the fragment's width and height. The photo
 * view is handed to frag.initView only after every layer is in place.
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

public class Magazine3 extends RelativeLayout{

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine3(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public Magazine3(Context context)
    {
        super(context);
    }

    /**
     * frag.width and frag.height must be set before this runs. The bottom margins of the two lower
     * images come from the width, not the height. Every call appends another set of children.
     */
    public void init(Context context,MagazineFragment frag)
    {
        mContext=context;
        this.frag=frag;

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
        // Decodes the whole resource into a Bitmap synchronously on the calling thread, instead of
        // letting the ImageView load the resource itself.
        Bitmap bmp= BitmapFactory.decodeResource(res, R.drawable.m_layer21);

        textLayer5.setImageBitmap(bmp);
        addView(textLayer5);


        ImageView textLayer3 = new ImageView(mContext);


        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer3.setImageResource(R.drawable.m3_s1);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The width is 70 percent of the fragment width, so 1080 gives 756. The bottom margin is 5
        // percent of the width, which is 54 on the same screen, and the left margin is a raw 5
        // pixels.
        param.width=Math.round(frag.width*0.7F);
        param.setMargins(5,0,0,Math.round(frag.width*0.05F));

        textLayer3.setLayoutParams(param);
        addView(textLayer3);

        ImageView textLayer = new ImageView(mContext);
        // The horizontally centered m3_s2 layer is placed ABOVE the view carrying this id.
        textLayer.setId(R.id.textlayer1);

        textLayer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer.setImageResource(R.drawable.logo1);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The width is 20 percent of the fragment width (216 for 1080), pinned bottom-right with
        // the same 54-pixel bottom gap as the m3_s1 image.
        param.width=Math.round(frag.width*0.2F);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.setMargins(0,0,10,Math.round(frag.width*0.05F));

        textLayer.setLayoutParams(param);
        addView(textLayer);


        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer1.setImageResource(R.drawable.m3_s2);
        // A full-width box, centered horizontally. Its vertical position comes only from ABOVE the
        // logo1 view, with a gap of 5 percent of the height (96 for 1920).
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.setMargins(0,0,0,Math.round(frag.height*0.05F));
        param.addRule(RelativeLayout.ABOVE,R.id.textlayer1);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        frag.initView(frag.img, 0);
    }


}
