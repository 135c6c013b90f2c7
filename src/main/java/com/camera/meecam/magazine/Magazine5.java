/*
 * Places image layers over a movable photo, with no full-size overlay. init stores a new
 * TouchImageView in frag.img and adds it first. A strip goes along the top and a fixed-height band
 * along the bottom, the logo1 image is centered on that band, and m5_txt1 sits above the band. The
 * fragment's width sets the band and logo heights, so it must be set before init, and
 * frag.initView receives the photo view at the end.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine5 extends RelativeLayout{

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine5(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public Magazine5(Context context)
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
        // Full width, pinned to the top. Its height follows the drawable because only the width is
        // fixed.
        textLayer4.setImageResource(R.drawable.m4_s2);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer3 = new ImageView(mContext);
        // The id goes on this bottom band, not on the logo1 view. The m5_txt1 layer placed ABOVE
        // textlayer1 therefore sits on top of the band.
        textLayer3.setId(R.id.textlayer1);

        textLayer3.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer3.setImageResource(R.drawable.m5_s1);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The band height is 24 percent of the width, so 1080 gives 259. The width stays at the
        // parent's width, and FIT_XY stretches the drawable to fill that box.
        param.height=Math.round(frag.width*0.24F);

        textLayer3.setLayoutParams(param);
        addView(textLayer3);


        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer1.setImageResource(R.drawable.logo1);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The height is 15 percent of the width (162 for 1080). The view is centered and
        // bottom-aligned, and because it is added after the band it is drawn over it.
        param.height=Math.round(frag.width*0.15F);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.m5_txt1);
        // Spans the full width with its bottom edge on the band. No height is fixed, so the height
        // follows the m5_txt1 drawable.
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ABOVE,R.id.textlayer1);
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        frag.initView(frag.img, 0);

    }


}
