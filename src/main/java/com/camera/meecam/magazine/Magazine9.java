/*
 * Builds one fixed magazine-style page inside a RelativeLayout: a full-size touch image for the
 * photo, then decorative image layers drawn over it in the order they are added. Layer sizes are
 * fractions of the fragment's width and height. Both constructors add nothing, so init must be
 * called before the page shows anything. The photo view is stored on the fragment and passed to
 * its initView once every layer exists.
 */
package com.camera.meecam.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.MagazineFragment;

public class Magazine9 extends RelativeLayout {
	Context mContext;
	RelativeLayout.LayoutParams param;
	MagazineFragment frag;
	public Magazine9(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public Magazine9(Context context){

		super(context);
	}
	public void init(Context ctx, MagazineFragment fr){
		mContext=ctx;

		frag=fr;
		// The photo view is created here and stored on the fragment, which keeps the reference.
		// Because it is added first, it sits beneath every later layer.
		frag.img=new TouchImageView(mContext);
		// param is reused as a variable, but each child gets a fresh LayoutParams object, so rules
		// added for one layer never carry over to another.
		param=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		frag.img.setLayoutParams(param);
		addView(frag.img);
		ImageView textLayer4=new ImageView(mContext);
		textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
		textLayer4.setImageResource(R.drawable.m9_s1);
		param=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textLayer4.setLayoutParams(param);
		addView(textLayer4);
		ImageView textLayer5=new ImageView(mContext);
		textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
		textLayer5.setImageResource(R.drawable.m9_s2);
		param=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textLayer5.setLayoutParams(param);
		addView(textLayer5);

		ImageView textLayer2=new ImageView(mContext);
		// The id lets the two later layers use ABOVE to sit on top of this strip.
		textLayer2.setId(R.id.textlayer2);
		textLayer2.setScaleType(ImageView.ScaleType.FIT_XY);
		textLayer2.setImageResource(R.drawable.m9_s3);
		param=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The WRAP_CONTENT height is replaced by a fifth of the fragment height, e.g. a height of
		// 1000 gives a 200 px strip.
		param.height=Math.round(frag.height * 0.2f);
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		ImageView textLayer1=new ImageView(mContext);
		textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo4);
		param=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// With width 720 and height 1280 this gives 108 by 128 px, and the 10 px right margin
		// keeps it off the edge.
		param.width=Math.round(frag.width * 0.15f);
		param.height=Math.round(frag.height * 0.1f);
		param.setMargins(0, 0, 10, 0);
		textLayer1.setLayoutParams(param);
		addView(textLayer1);
		ImageView textLayer6=new ImageView(mContext);
		textLayer6.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		textLayer6.setImageResource(R.drawable.m9_txt1);
		param=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The MATCH_PARENT width is replaced by 70% of the fragment width, e.g. 720 gives 504 px;
		// the layer is centred and sits directly above the bottom strip.
		param.width=Math.round(frag.width * 0.7f);
		param.height=Math.round(frag.height * 0.25f);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.addRule(RelativeLayout.ABOVE, R.id.textlayer2);
		textLayer6.setLayoutParams(param);
		addView(textLayer6);
		ImageView textLayer7=new ImageView(mContext);
		textLayer7.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		textLayer7.setImageResource(R.drawable.m9_s4);
		param=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.width=Math.round(frag.width * 0.4f);
		param.height=Math.round(frag.height * 0.15f);
		// The bottom margin of a tenth of the height lifts this layer further above the strip,
		// e.g. 100 px when the height is 1000.
		param.setMargins(0, 0, 10, Math.round(frag.height * 0.1f));
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.ABOVE, R.id.textlayer2);
		textLayer7.setLayoutParams(param);
		addView(textLayer7);


		// Runs last, after all overlay layers have been added.
		frag.initView(frag.img, 0);




	}
}
