/*
 * Shows the cropped photo as a background and the full photo cut through a mask shape as a
 * foreground, and applies GPUImage filters picked from a horizontal strip. onViewCreated builds
 * the mask composite and starts a filter pass at index 0. Each strip tap starts another BgTask,
 * which filters the unfiltered sources for the layer chosen by the three toggle buttons and then
 * redraws both views. Both bitmaps come from EditorActivity, where CropFrgment stores them, as do
 * the layout, mask resource and placement values.
 */
package com.camera.meecam.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.meecam.R;
import com.camera.meecam.activity.EditorActivity;
import com.camera.meecam.adapter.EffectAdapter;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.Util;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class EffectEditor extends Fragment implements View.OnClickListener, GalleryListener {
    EffectAdapter effect_adapter;
    ImageView bg, fg;
    RelativeLayout classicParent,saveView;
    ViewGroup inflateView;
    TextView both_bt, background_bt, foreground_bt;
    /**
     * Exactly one of both, background and foreground is true after any toggle tap. Because both
     * starts true, the first pass filters the two layers.
     */
    boolean both = true, background, foreground;
    Bitmap bgBitmap;
    Bitmap mask;
    /**
     * orifore keeps the unfiltered, mask-sized foreground; fore holds the current filtered version
     * that maskImage draws.
     */
    Bitmap fore,orifore;
 LayoutInflater inflater;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.effect_lay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saveView=(RelativeLayout)view.findViewById(R.id.saveView);
       inflater=LayoutInflater.from(getActivity());
        RecyclerView gallery = (RecyclerView)view. findViewById(R.id.effectGallery);
        RelativeLayout.LayoutParams param= (RelativeLayout.LayoutParams)gallery.getLayoutParams();
        // The strip is 22% of the display width tall, e.g. round(1080 * 0.22) = 238 pixels.
        param.height=Math.round(StaticItems.defDisplayW*0.22f);
        gallery.setHasFixedSize(true);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gallery.setLayoutManager(manager);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.download);
        effect_adapter = new EffectAdapter(getActivity(),bmp,this);
        gallery.setAdapter(effect_adapter);

        bg = (ImageView)view. findViewById(R.id.backgroundView);
        classicParent = (RelativeLayout) view.findViewById(R.id.mainParent);
        // The background view shows the cropped square first; BgTask later replaces it with the
        // filtered result.
        bgBitmap=Bitmap.createBitmap(((EditorActivity) getActivity()).background_bitmap);
        bg.setImageBitmap(bgBitmap);
        classicParent.setVisibility(View.VISIBLE);
        // With attachToRoot true, inflate returns classicParent itself, so fg is looked up within
        // classicParent.
        inflateView=(ViewGroup)inflater.inflate(((EditorActivity) getActivity()).layNo, classicParent, true);
        // fg is the mask ImageView from the layout named by layNo; maskImage draws into it.
        fg = (ImageView) inflateView.findViewById(R.id.mask);
        maskBitmapCreate();
        both_bt = (TextView)view. findViewById(R.id.effectBoth);
        background_bt = (TextView) view.findViewById(R.id.effectBackgroun);
        foreground_bt = (TextView)view. findViewById(R.id.effetForeground);
        both_bt.setOnClickListener(this);
        background_bt.setOnClickListener(this);
        foreground_bt.setOnClickListener(this);

        // The first pass applies filter 0 to both layers, since both starts true.
        new BgTask(0).execute();

    }

    public void maskBitmapCreate() {
        // The foreground is refit to the mask's pixel width and height through Util.ratio so the
        // two line up when composited.
        mask = BitmapFactory.decodeResource(getResources(), ((EditorActivity) getActivity()).mskImage);
        Matrix m = Util.ratio(((EditorActivity) getActivity()).foreground_bitmap, mask.getWidth(), mask.getHeight());
        fore = Bitmap.createBitmap(((EditorActivity) getActivity()).foreground_bitmap, 0, 0, ((EditorActivity) getActivity()).foreground_bitmap.getWidth(), ((EditorActivity) getActivity()).foreground_bitmap.getHeight(), m, false);
        orifore=Bitmap.createBitmap(fore);
        maskImage();

    }

    /**
     * Draws fore onto a mask-sized canvas and then draws the mask with DST_IN, which keeps the
     * photo only where the mask has alpha, weighted by that alpha.
     */
    public void maskImage() {
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Matrix m = new Matrix();
        // postScale after postTranslate scales the offset as well: mPosX 10 with mScaleFactor 2
        // moves the photo 20 pixels right.
        m.postTranslate(((EditorActivity) getActivity()).mPosX, ((EditorActivity) getActivity()).mPosY);
        m.postScale(((EditorActivity) getActivity()).mScaleFactor, ((EditorActivity) getActivity()).mScaleFactor);
        mCanvas.drawBitmap(fore,m, null);
        mCanvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        fg.setImageBitmap(result);
        fg.invalidate();
        // CENTER shows the composite at its own pixel size, centered in fg.
        fg.setScaleType(ImageView.ScaleType.CENTER);

    }

    @Override
    public void onClick(View v) {
        // Toggles only change which layers the next filter pass touches and highlight the chosen
        // button; nothing is refiltered until a strip item is tapped.
        switch (v.getId()) {
            case R.id.effectBoth:
                both = true;
                background = false;
                foreground = false;
                both_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
                background_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                foreground_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                break;
            case R.id.effectBackgroun:
                both = false;
                background = true;
                foreground = false;
                both_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                background_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
                foreground_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                break;
            case R.id.effetForeground:
                both = false;
                background = false;
                foreground = true;
                both_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                background_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                foreground_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
                break;
        }
    }

    /**
     * Filters run off the UI thread while a non-cancelable spinner blocks input; position indexes
     * the adapter's filterCollection.
     */
    class BgTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        int position=0;
        // Read on the UI thread, so the worker keeps them when the view is destroyed meanwhile.
        EditorActivity activity = (EditorActivity) getActivity();
        EffectAdapter adapter = effect_adapter;

        public BgTask(int no){
            position=no;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage("Apply Effects");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (both) {
                // Both layers are filtered from their untouched sources,
                // activity.background_bitmap and orifore, so a new filter replaces the previous
                // one instead of stacking on it.
                bgBitmap = Bitmap.createBitmap(applyFilter(activity, adapter, position, activity.background_bitmap));
                fore = Bitmap.createBitmap(applyFilter(activity, adapter, position, orifore));
            } else if (background) {
                bgBitmap = Bitmap.createBitmap(applyFilter(activity, adapter, position, activity.background_bitmap));
            } else if (foreground) {
                fore = Bitmap.createBitmap(applyFilter(activity, adapter, position, orifore));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The view is gone when the system destroyed the screen while the task ran; the
            // dialog's window went with it. Otherwise the views are touched after the dismiss.
            if (bg == null) return;
            pDialog.dismiss();
            bg.setImageBitmap(bgBitmap);
            // maskImage recomposites fore, so a foreground filter only shows after this call.
            maskImage();

        }
    }

    @Override
    public void onItemClick(int position, int tag) {

    }

    @Override
    public void switchFilterTo(int position) {
        // Every fourth strip position, 0, 4, 8 and so on, shows an ad before filtering.
        if(position %4==0){
            ((EditorActivity)getActivity()).showAd();
        }
        new BgTask(position).execute();

    }

    /**
     * Returns bmp with the adapter's filter at pos applied; pos must lie within filterCollection.
     */
    Bitmap applyFilter(EditorActivity activity, EffectAdapter adapter, int pos, Bitmap bmp) {
        // A new GPUImage is built per call, so the two calls in one pass filter independently.
        GPUImage gpuImage = new GPUImage(activity);
        gpuImage.setFilter(adapter.filterCollection[pos]);
        return gpuImage.getBitmapWithFilterApplied(bmp);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.done){
            // The saved image comes from Util.takeShot on saveView rather than from bgBitmap or
            // fore directly.
            Util.saveImage(Util.takeShot(saveView), getActivity(), getContext().getString(R.string.app_name));

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Clearing bg is what a running BgTask checks in onPostExecute. fore and mask are dropped
        // too, so maskImage must not run after this.
        effect_adapter=null;
        bg=null;
        fg=null;
        fore=null;
        mask=null;
        super.onDestroyView();
    }
}
