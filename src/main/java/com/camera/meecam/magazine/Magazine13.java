/*
 * Composes one magazine page: a TouchImageView stored in the fragment's img field as the back
 * layer, a banner across the top, a thin text strip near the bottom that serves as an anchor, two
 * images that both rest on that strip, and a small logo in the top-left. Heights and margins are
 * fractions of the fragment's height and width fields. frag.initView gets the photo only after all
 * overlays are added.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine13 extends RelativeLayout {

    Context mContext;
    RelativeLayout.LayoutParams param;
    MagazineFragment frag;


    public Magazine13(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Magazine13(Context context) {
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
        textLayer4.setImageResource(R.drawable.m13s1);
        // Only the width is fixed here, so the banner spans the full width and takes its height
        // from the drawable.
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView txt2 = new ImageView(mContext);
        // Both s2 and txt1 use ABOVE on this id, so moving or resizing this strip moves them as
        // well.
        txt2.setId(R.id.textlayer1);
        txt2.setScaleType(ImageView.ScaleType.FIT_XY);
        txt2.setImageResource(R.drawable.m13txt2);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // For a height of 1000 the strip is 80 pixels tall with its bottom 20 pixels up, so its
        // top edge is 900 from the top.
        param.height = Math.round(frag.height * 0.08f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.02f));
        txt2.setLayoutParams(param);
        addView(txt2);

        ImageView s2 = new ImageView(mContext);
        s2.setScaleType(ImageView.ScaleType.FIT_XY);
        s2.setImageResource(R.drawable.m13s2);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ABOVE, R.id.textlayer1);
        // s2 and txt1 share the same anchor and bottom margin, so their bottoms line up: at a
        // height of 1000 both end at 880, s2 reaches up 200 and txt1 reaches up 150, and txt1 is
        // drawn over s2 because it is added later.
        param.height = Math.round(frag.height * 0.2f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.02f));
        s2.setLayoutParams(param);
        addView(s2);

        ImageView txt1 = new ImageView(mContext);
        txt1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        txt1.setImageResource(R.drawable.m13txt1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ABOVE, R.id.textlayer1);
        param.height = Math.round(frag.height * 0.15f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.02f));
        txt1.setLayoutParams(param);
        addView(txt1);

        ImageView logo = new ImageView(mContext);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        logo.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Width and height both come from the page width, which keeps the logo square.
        param.width = Math.round(frag.width * 0.18f);
        param.height = Math.round(frag.width * 0.18f);
        param.setMargins(10, 5, 0, 0);
        logo.setLayoutParams(param);
        addView(logo);
        frag.initView(frag.img, 0);
    }

}
