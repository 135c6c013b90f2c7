/*
 * Builds a collage grid of one to four photos from a chosen layout and loads each tile from
 * StaticItems.selectedImagePath. The constructor prepares the effect adapter and the date string,
 * then picks the layout by photo count and layout index. A single tap on a tile records that
 * tile's view id and opens an EffectPopup. switchFilterTo, the GalleryListener callback, then
 * filters the recorded tile. When long-press mode is set, a tap swaps photos between tiles
 * instead. Tapping the optional text view opens a dialog that edits its text.
 */
package com.camera.meecam.others;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.camera.meecam.R;
import com.camera.meecam.activity.CollageActivity;
import com.camera.meecam.adapter.EffectAdapter;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.fragment.CollageFragment;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class Crafts implements GalleryListener{
	Context con;
	int noOfViews;
	LayoutInflater inflater;
	ViewGroup child_linear;
	public TouchImageView img1, img2, img3, img4;
	private LinearLayout lin;
	TextView dateTxt;
	AutoResizeTextView txtView;
	/**
	 * Each array is indexed by layIndex, so layIndex must stay within the array for the photo
	 * count: 0–5 for one or four photos, 0–7 for two, 0–8 for three. Otherwise the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] gridOneLayArray={R.layout.lay11,R.layout.lay12,R.layout.lay13,
			R.layout.lay14,R.layout.lay15,R.layout.lay16};
	int[] gridTwoLayArray={R.layout.lay21,R.layout.lay22,R.layout.lay23,
			R.layout.lay24,R.layout.lay25,R.layout.lay26,R.layout.lay27
			,R.layout.lay28};
	int[] gridThreeLayArray={R.layout.lay31,R.layout.lay32
			,R.layout.lay33,R.layout.lay34,R.layout.lay35,R.layout.lay36,R.layout.lay37,R.layout.lay38
			, R.layout.lay39};
	int[] gridFourLayArray={R.layout.lay41,R.layout.lay42,R.layout.lay43,R.layout.lay44,
			R.layout.lay45,R.layout.lay46};
	/**
	 * True only for one-photo layouts. Each initializeView variant sets it before calling
	 * setImage, which passes it to every tile.
	 */
	public boolean singleView=false;
	/**
	 * View id of the tile last single-tapped outside long-press mode. switchFilterTo uses it to
	 * choose which tile to filter.
	 */
	int id;
	CollageFragment fragment;
	String dateStr="";
	private final EffectAdapter effect_adapter;

	/**
	 * view is the photo count, 1 to 4. effect_adapter and dateStr must exist before initializeView,
	 * which uses both.
	 */
	public Crafts(Context ctx,int view, int layIndex, CollageFragment frag){
		this.con=ctx;
		inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		noOfViews=view;

		this.fragment=frag;
		// The bundled drawable is decoded once and handed to the adapter, with this object as the
		// adapter's listener.
		Bitmap bitmap = BitmapFactory.decodeResource(this.con.getResources(), R.drawable.download);
		effect_adapter = new EffectAdapter(con, bitmap, this);
		dateStr = getFormattedDate();
		initializeView(view,layIndex);

	}

	/**
	 * The pattern gives a two-digit day, a short month name in the device locale, a comma and a
	 * four-digit year.
	 */
	String getFormattedDate(){
		Calendar c= Calendar.getInstance();
		SimpleDateFormat df= new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
		return df.format(c.getTime());
	}

	/**
	 * switchFilterTo indexes filterCollection, so it cannot be used after this until the adapter's
	 * array is set again.
	 */
	public void clearView() {
		effect_adapter.filterCollection = null;
	}


	/**
	 * A photo count outside 1 to 4 inflates nothing, leaving child_linear null, so addChildView
	 * then returns null.
	 */
	void initializeView(int view, int layIndex){
		switch(view){
		case 1: initializeView1(layIndex);
			break;
		case 2: initializeView2(layIndex);
			break;
		case 3: initializeView3(layIndex);
			break;
		case 4: initializeView4(layIndex);
			break;

		default: break;
		}
	}
	public View addChildView(){

		return child_linear;
	}
	public void setImage( final int itemNo, final TouchImageView view) {
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// itemNo must be a valid index into selectedImagePath. The decoded bitmap is also kept as
		// the original, which every later filter starts from.
		Bitmap bitmap = Util.customDecodeFile(StaticItems.selectedImagePath.get(itemNo), 400, 400);
		view.setImageBitmap(bitmap);
		view.setOriginalBitmap(bitmap);
		// The tag holds the photo index, which the long-press swap reads back.
		view.setTag(itemNo);
		view.setSingleView(singleView);

		view.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}
		});

		view.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (StaticItems.longPress) {
					// Swap mode: this tile loads the photo index held in viewtag, and viewtag
					// takes this tile's old index. E.g. viewtag 2 and this tile's tag 0: this tile
					// loads photo 2 and viewtag becomes 0.
					int temptag = StaticItems.viewtag;

					StaticItems.viewtag = (int) view.getTag();

					setImage(temptag, view);

				} else {
					// Otherwise the tile's id is recorded and the popup opens at the tile's
					// centre. The top-left screen position plus half the size gives the centre,
					// e.g. (100, 200) with size 300 by 400 gives (250, 400).
					id = view.getId();
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					new EffectPopup(con, new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2), fragment, Crafts.this, effect_adapter);
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				super.onLongPress(e);


			}
		});

		// In the nested call from a swap tap, longPress is still true here. It is cleared before
		// recursing so the inner call does not repeat this step. StaticItems.touchImageView then
		// loads the index just stored in viewtag, e.g. photo 0, which completes the swap.
		if (StaticItems.longPress) {
			StaticItems.longPress = false;
			setImage(StaticItems.viewtag, StaticItems.touchImageView);
		}
		view.invalidate();





	}

	private void initializeView1(int layIndex) {
		singleView=true;

		child_linear=(ViewGroup) inflater
				.inflate(gridOneLayArray[layIndex], null);

		// The layout must contain img1, or setParent throws NullPointerException. dateText and
		// textId are optional, hence the null checks.
		img1=(TouchImageView) child_linear.findViewById(R.id.img1);
		img1.setParent(fragment.gridParent);

		dateTxt = (TextView) child_linear.findViewById(R.id.dateText);
		txtView= (AutoResizeTextView) child_linear.findViewById(R.id.textId);
		if(dateTxt!=null)
			dateTxt.setText(dateStr);
		if(txtView!=null){
			txtView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showEditText(txtView.getMaxLines(),txtView.getText().toString());
				}
			});
		}

		setImage(0,img1);

	}

	private void initializeView2(int layIndex) {
		singleView=false;
		child_linear=(ViewGroup) inflater
				.inflate(gridTwoLayArray[layIndex], null);

		// Two-photo layouts must provide both img1 and img2.
		img1=(TouchImageView) child_linear.findViewById(R.id.img1);
		img2=(TouchImageView) child_linear.findViewById(R.id.img2);
		img1.setParent(fragment.gridParent);
		img2.setParent(fragment.gridParent);
		dateTxt = (TextView) child_linear.findViewById(R.id.dateText);
		txtView= (AutoResizeTextView) child_linear.findViewById(R.id.textId);
		if(dateTxt!=null)
			dateTxt.setText(dateStr);
		if(txtView!=null){
			txtView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showEditText(txtView.getMaxLines(),txtView.getText().toString());
				}
			});
		}

		setImage(0,img1);
		setImage(1,img2);

	}

	private void initializeView3(int layIndex) {
		singleView=false;
		child_linear=(ViewGroup) inflater
				.inflate(gridThreeLayArray[layIndex], null);

		// Three-photo layouts must provide img1 to img3.
		img1=(TouchImageView) child_linear.findViewById(R.id.img1);
		img2=(TouchImageView) child_linear.findViewById(R.id.img2);
		img3=(TouchImageView) child_linear.findViewById(R.id.img3);
		img1.setParent(fragment.gridParent);
		img2.setParent(fragment.gridParent);
		img3.setParent(fragment.gridParent);
		dateTxt = (TextView) child_linear.findViewById(R.id.dateText);
		txtView= (AutoResizeTextView) child_linear.findViewById(R.id.textId);
		if(dateTxt!=null)
			dateTxt.setText(dateStr);
		if(txtView!=null){
			txtView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showEditText(txtView.getMaxLines(),txtView.getText().toString());
				}
			});
		}
		setImage(0,img1);
		setImage(1,img2);
		setImage(2,img3);

	}

	private void initializeView4(int layIndex) {
		singleView=false;
		child_linear=(ViewGroup) inflater
				.inflate(gridFourLayArray[layIndex], null);

		// Four-photo layouts must provide img1 to img4.
		img1=(TouchImageView) child_linear.findViewById(R.id.img1);
		img2=(TouchImageView) child_linear.findViewById(R.id.img2);
		img3=(TouchImageView) child_linear.findViewById(R.id.img3);
		img4=(TouchImageView) child_linear.findViewById(R.id.img4);
		img1.setParent(fragment.gridParent);
		img2.setParent(fragment.gridParent);
		img3.setParent(fragment.gridParent);
		img4.setParent(fragment.gridParent);
		dateTxt = (TextView) child_linear.findViewById(R.id.dateText);
		txtView= (AutoResizeTextView) child_linear.findViewById(R.id.textId);
		if(dateTxt!=null)
			dateTxt.setText(dateStr);
		if(txtView!=null){
			txtView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showEditText(txtView.getMaxLines(),txtView.getText().toString());
				}
			});
		}
		setImage(0,img1);
		setImage(1,img2);
		setImage(2,img3);
		setImage(3,img4);

	}

	@Override
	public void onItemClick(int position, int extraValue) {

	}

	@Override
	public void switchFilterTo(int position) {
		// Positions 0, 4, 8 and so on also call showAd. This cast requires the fragment's activity
		// to be a CollageActivity.
		if(position%4==0){
			((CollageActivity) fragment.getActivity()).showAd();
		}
		// A new GPUImage is built on every call. position must index filterCollection.
		GPUImage gpuImage = new GPUImage(con);

		gpuImage.setFilter(effect_adapter.filterCollection[position]);


		// Filters start from originalBitmap, so they replace each other instead of stacking. Ids
		// other than img1 to img4 change nothing.
		switch (id) {
			case R.id.img1:
				img1.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img1.originalBitmap));
				break;
			case R.id.img2:
				img2.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img2.originalBitmap));
				break;
			case R.id.img3:
				img3.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img3.originalBitmap));
				break;
			case R.id.img4:
				img4.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img4.originalBitmap));
				break;
			default:
				break;

		}

	}

	/**
	 * line sets how many lines the edit box shows, and prevTxt seeds it. Confirm copies the edited
	 * text back into txtView; Cancel leaves txtView unchanged.
	 */
	void showEditText(int line, String prevTxt){
		View view= LayoutInflater.from(con).inflate(R.layout.add_edittext, null ,false);
		final EditText ed=(EditText) view.findViewById(R.id.editText);
		ed.setLines(line);
		ed.setTextSize(16);
		ed.setText(prevTxt);
		ed.setTextColor(Color.BLACK);
		new MaterialDialog.Builder(con).title(R.string.app_name).iconRes(R.mipmap.ic_launcher)
				.customView(view, false)
				.positiveText(R.string.confirm)
				.negativeText(R.string.cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						txtView.setText(ed.getText().toString());
						dialog.dismiss();
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
