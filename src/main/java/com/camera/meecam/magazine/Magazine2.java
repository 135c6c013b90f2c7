/*
 * Stacks fixed image layers over a movable photo to build one page layout. init creates a
 * TouchImageView, stores it in the fragment's img field and adds it first, so it is drawn lowest.
 * It then adds five ImageViews whose sizes and margins are fractions of the fragment's width and
 * height, and finally passes the photo view to frag.initView. The constructors add no children, so
 * the layout stays empty until init runs.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine2 extends RelativeLayout{

    Context mContext;
    /**
     * Reassigned to a fresh LayoutParams for each child; setLayoutParams keeps the reference it is
     * given, so changing one shared object later would move views that were already added.
     */
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;

    public Magazine2(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public Magazine2(Context context)
    {
        super(context);
    }

    /**
     * frag.width and frag.height are read as pixel sizes and must be set before this call; a zero
     * width would make the width-based layers zero pixels wide. Each call appends a further full
     * set of children, because nothing here removes earlier ones.
     */
    public void init(Context context,MagazineFragment frag)
    {
        mContext=context;
        this.frag=frag;
        frag.img=new TouchImageView(mContext);
        param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);
        ImageView textLayer5 = new ImageView(mContext);
        param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayer5.setLayoutParams(param);
        textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer5.setImageResource(R.drawable.m_layer21);


        addView(textLayer5);

        ImageView textLayer3 = new ImageView(mContext);
        textLayer3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        textLayer3.setImageResource(R.drawable.m_s21);


        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        textLayer3.setLayoutParams(param);
        addView(textLayer3);
        ImageView textLayer = new ImageView(mContext);
        // The stkr_s21 layer below is placed ABOVE the view with this id, so the id has to be set
        // on this view.
        textLayer.setId(R.id.textlayer1);
        textLayer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textLayer.setImageResource(R.drawable.txt_m21);

        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Divided in float so that odd widths round up: 1081 gives 540.5, which is stored as 541.
        param.width=Math.round((float)frag.width/2);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins are raw pixels. The right gap is 10 and the bottom gap is 4 percent of the
        // height, so 1920 gives 76.8, rounded to 77.
        param.setMargins(0,0,10,Math.round(frag.height*0.04F));

        textLayer.setLayoutParams(param);
        addView(textLayer);


        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.stkr_s21);
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.width=Math.round(frag.width*0.55F);
        param.setMargins(0,0,0,Math.round(frag.height*0.1F));
        // The bottom edge sits above the txt_m21 view with a gap of 10 percent of the height (192
        // for 1920), so this layer moves whenever that view changes size.
        param.addRule(RelativeLayout.ABOVE,R.id.textlayer1);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.barcode21);
        // Neither width nor height is overridden, so this view keeps the drawable's own size at
        // the bottom-left corner.
        param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.setMargins(0,0,0,Math.round(frag.height*0.04F));
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        frag.initView(frag.img, 0);
    }


}
