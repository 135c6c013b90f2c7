/*
 * Feeds a horizontal-style list of filter previews for the camera or gallery screen. The
 * constructor builds the whole filter list up front. That list has one pass-through entry,
 * seventeen lookup-table filters, nine tone-curve filters and twelve parameterised GPUImage
 * filters, 39 in total. Each list row shows thumb[position] as its preview. A tap sends that
 * position to GalleryListener.switchFilterTo, so the thumbnail order, the filterCollection order
 * and the position the listener receives must stay aligned.
 */
package com.camera.meecam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder>  {

	/**
	 * Holds exactly 39 preview drawables, one per filterCollection entry at the same index. The
	 * item count comes from filterCollection, so adding a filter without adding a thumbnail here
	 * would throw ArrayIndexOutOfBoundsException in onBindViewHolder.
	 */
	int[] thumb = {R.drawable.ef_thumb1,R.drawable.ef_thumb2,R.drawable.ef_thumb3,R.drawable.ef_thumb4,R.drawable.ef_thumb5,
			R.drawable.ef_thumb6,R.drawable.ef_thumb7,R.drawable.ef_thumb8,R.drawable.ef_thumb9,R.drawable.ef_thumb10,
			R.drawable.ef_thumb11,R.drawable.ef_thumb12,R.drawable.ef_thumb13,R.drawable.ef_thumb14,R.drawable.ef_thumb15,
			R.drawable.ef_thumb16,R.drawable.ef_thumb17,R.drawable.ef_thumb18,R.drawable.ef_thumb19,R.drawable.ef_thumb20,
			R.drawable.ef_thumb21,R.drawable.ef_thumb22,R.drawable.ef_thumb23,R.drawable.ef_thumb24,R.drawable.ef_thumb25,
			R.drawable.ef_thumb26,R.drawable.ef_thumb27,R.drawable.ef_thumb28,R.drawable.ef_thumb29,R.drawable.ef_thumb30,
			R.drawable.ef_thumb31,R.drawable.ef_thumb32,R.drawable.ef_thumb33,R.drawable.ef_thumb34,R.drawable.ef_thumb35,
			R.drawable.ef_thumb36,R.drawable.ef_thumb37,R.drawable.ef_thumb38,R.drawable.ef_thumb39};
	private Context context;
	/**
	 * This field is public so code outside the adapter can read the filter object at the index a
	 * tap reports.
	 */
	public GPUImageFilter[] filterCollection;
	GalleryListener galListener;
	public EffectAdapter(Context con, Bitmap thumbPic, GalleryListener lis) {
		galListener = lis;
		context = con;
		// Every lookup table is decoded into a full bitmap while the adapter is being constructed.
		// Creating the adapter therefore costs seventeen resource decodes before anything is
		// shown.
		GPUImageLookupFilter image1 = new GPUImageLookupFilter();
		image1.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
		GPUImageLookupFilter image2 = new GPUImageLookupFilter();
		image2.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_abao));
		GPUImageLookupFilter image3 = new GPUImageLookupFilter();
		image3.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatuka));
		GPUImageLookupFilter image4 = new GPUImageLookupFilter();
		image4.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_beauty1));
		GPUImageLookupFilter image6 = new GPUImageLookupFilter();
		image6.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_brannan));
		GPUImageLookupFilter image7 = new GPUImageLookupFilter();
		image7.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_classiclomo));
		GPUImageLookupFilter image8 = new GPUImageLookupFilter();
		image8.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_coffe));
		GPUImageLookupFilter image9 = new GPUImageLookupFilter();
		image9.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_earlybird));
		GPUImageLookupFilter image10 = new GPUImageLookupFilter();
		image10.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_foliage));
		GPUImageLookupFilter image11 = new GPUImageLookupFilter();
		image11.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_gotham));
		GPUImageLookupFilter image12 = new GPUImageLookupFilter();
		image12.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_hefe));
		GPUImageLookupFilter image14 = new GPUImageLookupFilter();
		image14.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_lord_kelvin));
		GPUImageLookupFilter image16 = new GPUImageLookupFilter();
		image16.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_rixi));
		GPUImageLookupFilter image17 = new GPUImageLookupFilter();
		image17.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_satur));
		GPUImageLookupFilter image18 = new GPUImageLookupFilter();
		image18.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_waldon));
		GPUImageLookupFilter image19 = new GPUImageLookupFilter();
		image19.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_xpro));
		GPUImageLookupFilter image20 = new GPUImageLookupFilter();
		image20.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_xproii));
		
		
		// The tone-curve filters load their curves from raw resource streams, also during
		// construction.
		GPUImageToneCurveFilter tone1 = new GPUImageToneCurveFilter();
		tone1.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.a02));
		
		GPUImageToneCurveFilter tone2 = new GPUImageToneCurveFilter();
		tone2.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.a06));
		
		GPUImageToneCurveFilter tone3 = new GPUImageToneCurveFilter();
		tone3.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.a17));
		
		GPUImageToneCurveFilter tone5 = new GPUImageToneCurveFilter();
		tone5.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.aqua));
		
		GPUImageToneCurveFilter tone6 = new GPUImageToneCurveFilter();
		tone6.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.cloud_nine));
		
		GPUImageToneCurveFilter tone7 = new GPUImageToneCurveFilter();
		tone7.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.crossprocess));
		
		GPUImageToneCurveFilter tone8 = new GPUImageToneCurveFilter();
		tone8.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.greenworld));
		
		GPUImageToneCurveFilter tone9 = new GPUImageToneCurveFilter();
		tone9.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.johnny));
		
		GPUImageToneCurveFilter tone10 = new GPUImageToneCurveFilter();
		tone10.setFromCurveFileInputStream(con.getResources().openRawResource(R.raw.my_fair));
		
		// Index 0 adds zero brightness, so the first preview leaves the image unchanged. The later
		// indices follow the array order exactly. For example, index 1 is the amatorka lookup and
		// index 18 is the first tone curve (a02).
		filterCollection = new GPUImageFilter[] {
				new GPUImageBrightnessFilter(.00f),
				image1, image2, image3, image4, image6, image7,
				image8, image9, image10, image11, image12, image14, image16, image17, image18, image19, image20,
				tone1, tone2, tone3, tone5, tone6, tone7, tone8, tone9, tone10,
				new GPUImageKuwaharaFilter(), new GPUImageGammaFilter(.50f),new GPUImagePixelationFilter(),
				new GPUImageHueFilter(180.0f), new GPUImageBrightnessFilter(-.60f), new GPUImageGrayscaleFilter(),
				new GPUImageSepiaFilter(1.74f), new GPUImageSharpenFilter(2.0f), new GPUImageSaturationFilter(1.5f), new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f}),new GPUImageWhiteBalanceFilter(0, 0), new GPUImageVignetteFilter(new PointF(.5f, .5f), new float[]{0.0f, 0.0f, 0.0f}, .30f, .75f) };
	}

	/**
	 * The holder sets the thumbnail's size when it is created, not on every bind, because the size
	 * does not depend on the item.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public ViewHolder(View v) {
			super(v);
			image = (ImageView) v.findViewById(R.id.colorimg);
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
			// The preview is a square side of 0.18 × StaticItems.defDisplayW. With defDisplayW =
			// 1080, that is round(194.4) = 194 px. The params object is changed in place.
			param.width = Math.round(StaticItems.defDisplayW * 0.18f);
			param.height = Math.round(StaticItems.defDisplayW * 0.18f);
		}
	}


	@Override
	public EffectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
		return new ViewHolder(v);
	}
	@Override
	public void onBindViewHolder(EffectAdapter.ViewHolder holder, final int position) {
		holder.image.setImageResource(thumb[position]);
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The captured position is the index of the tapped filter in filterCollection.
				galListener.switchFilterTo(position);
			}            
		});
	}
	@Override
	public long getItemId(int position) {
		// The id is the position itself, since each position always maps to the same fixed filter.
		return position;
	} 
	@Override
	public int getItemCount() {
		return filterCollection.length;
	}
}
