/*
 * Shows the given EffectAdapter as a horizontal RecyclerView inside a PopupWindow placed at a
 * screen point. The main constructor shows the popup at once, so callers never call show
 * themselves. The context must be an Activity because of the cast in init.
 */
package com.camera.meecam.others;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.camera.meecam.R;
import com.camera.meecam.adapter.EffectAdapter;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;

public class EffectPopup extends PopupWindow {
	Context mContext;
	Fragment fragment;
	EffectAdapter effect_adapter;
	GalleryListener listener;

	public EffectPopup(Context ctx, Point point, Fragment fragment, GalleryListener lis, EffectAdapter adapter) {

		this.mContext = ctx;
		this.fragment = fragment;
		this.effect_adapter = adapter;
		this.listener = lis;
		init(point);
	}

	public EffectPopup(Context ctx, AttributeSet attr) {
		super(ctx);
	}

	private void init(Point point) {

		// inflate with a non-null root attaches the content to that root and returns the root.
		// With a null root it returns the inflated view itself.
		LinearLayout mainView = (LinearLayout) ((Activity) mContext)
				.findViewById(R.id.popup);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_content, mainView);
		setContentView(layout);
		RecyclerView gallery = (RecyclerView) layout.findViewById(R.id.effectGallery);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) gallery
				.getLayoutParams();
		// The strip's height is 22% of the display width, e.g. 1080 gives 238 px.
		params1.height = Math.round(StaticItems.defDisplayW * 0.22f);


		gallery.setHasFixedSize(true);
		LinearLayoutManager layout_Manager = new LinearLayoutManager(mContext);
		layout_Manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		gallery.setLayoutManager(layout_Manager);
		gallery.setAdapter(effect_adapter);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		// With NO_GRAVITY, x and y are absolute screen offsets for the popup's top-left corner.
		showAtLocation(layout, Gravity.NO_GRAVITY, point.x, point.y);

	}


}
