/*
 * Hosts the magazine editor: one of sixteen layout views sits centered in mag_Parent at a fixed
 * frame size, a SweetSheet menu switches between them, and a single tap on the image opens a
 * filter popup. width and height are computed once and used both for the layout frame and for
 * decoding and scaling the selected photo. bitmap keeps the scaled photo without any filter, and
 * switchFilterTo always filters from it, so the filter index kept in pos can be applied again
 * whenever the layout changes. The done menu item saves a screenshot of mag_Parent, whose
 * background onColorSelection sets.
 */
package com.camera.meecam.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.activity.MagazineActivity;
import com.camera.meecam.adapter.EffectAdapter;
import com.camera.meecam.customview.ColorChooserDialog;
import com.camera.meecam.customview.TouchImageView;
import com.camera.meecam.magazine.Magazine1;
import com.camera.meecam.magazine.Magazine10;
import com.camera.meecam.magazine.Magazine11;
import com.camera.meecam.magazine.Magazine12;
import com.camera.meecam.magazine.Magazine13;
import com.camera.meecam.magazine.Magazine14;
import com.camera.meecam.magazine.Magazine15;
import com.camera.meecam.magazine.Magazine16;
import com.camera.meecam.magazine.Magazine2;
import com.camera.meecam.magazine.Magazine3;
import com.camera.meecam.magazine.Magazine4;
import com.camera.meecam.magazine.Magazine5;
import com.camera.meecam.magazine.Magazine6;
import com.camera.meecam.magazine.Magazine7;
import com.camera.meecam.magazine.Magazine8;
import com.camera.meecam.magazine.Magazine9;
import com.camera.meecam.others.EffectPopup;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.Util;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class MagazineFragment extends Fragment
        implements View.OnClickListener, GalleryListener {

    /**
     * The scaled photo before any filter; switchFilterTo always filters from it, so filters
     * replace each other instead of stacking.
     */
    public Bitmap bitmap;
    public int height;
    /**
     * Receives filters and tap handling; it must be non-null when onViewCreated calls
     * changeMagazineLayout, which dereferences it.
     */
    public TouchImageView img;
    public int width;
    RelativeLayout mag_Parent, parent;
    EffectAdapter effect_adapter;
    private SweetSheet mMagSheet;

    /**
     * 1-based number of the shown layout, matching layout 1 built in onViewCreated.
     */
    int currPos = 1;
    /**
     * Index into effect_adapter.filterCollection of the last applied filter; -1 means none has
     * been chosen.
     */
    int pos = -1;
    /**
     * An identity matrix, applied to img again on every layout change and never modified here.
     */
    Matrix matrix = new Matrix();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onOptionsItemSelected receive the done action.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.magazinefragment, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Set Width Height
        width = Math.round(StaticItems.defDisplayH * .77f * 9 / 16);
        // Width comes from the display height and height from the display width; on a 1920 by 1080
        // display, width is round(1920 × 0.77 × 9 / 16) = 832 and height is round(1080 × 0.70 × 16
        // / 9) = 1344.
        height = Math.round(StaticItems.defDisplayW * .70f * 16 / 9);


        mag_Parent = (RelativeLayout) view.findViewById(R.id.mainParent);
        parent = (RelativeLayout) view.findViewById(R.id.parent);


        // This drawable goes to EffectAdapter together with this fragment as listener;
        // switchFilterTo indexes the adapter's filterCollection.
        Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.download);

        effect_adapter = new EffectAdapter(getContext(), bmp, this);


        view.findViewById(R.id.mag_border).setOnClickListener(this);
        view.findViewById(R.id.mag_layout).setOnClickListener(this);

        // Must run after width, height and mag_Parent are set, because it sizes and adds the first
        // layout; setupGridSheet then needs parent.
        changeMagazineLayout(1);
        setupGridSheet();

        OnSingleClick();
    }


    /**
     * Here pos is the index into StaticItems.selectedImagePath, not the filter field of the same
     * name.
     */
    public void initView(TouchImageView img, int pos) {

        img.setSingleView(true);

        setImage(width, height, pos, img);
    }


    /**
     * Decodes the chosen file within bounds of k by k, where k is 9/5 of the larger frame side,
     * then scales it with ratio. For an 832 by 1344 frame, k = 1344 × 9 / 5 = 2419 in integer
     * math.
     */
    void setImage(int w, int h, int itemNo, TouchImageView view) {

        int k = Math.max(w, h) * 9 / 5;
        bitmap = Util.customDecodeFile(StaticItems.selectedImagePath.get(itemNo), k, k);

        Matrix mat = ratio(bitmap, w, h);

        bitmap = Util.mutableBitmap(bitmap);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);

        view.setImageBitmap(bitmap);

        view.invalidate();
    }


    /**
     * Returns a uniform scale that maps the bitmap's shorter side to the frame's longer side, so
     * both bitmap sides end up at least as large as both frame sides. A 2000 by 1500 bitmap with
     * an 832 by 1344 frame gives 1344 / 1500 = 0.896, an output of 1792 by 1344.
     */
    public Matrix ratio(Bitmap bitmap, int w, int h) {
        Matrix m = new Matrix();
        float oldWidth = bitmap.getWidth();
        float oldHeight = bitmap.getHeight();
        float ratio, bitratio;


        if (oldWidth >= oldHeight) {
            bitratio = oldHeight;
        } else {
            bitratio = oldWidth;
        }


        if (w >= h) {
            ratio = w / bitratio;
        } else {
            ratio = h / bitratio;
        }

        m.postScale(ratio, ratio);
        return m;
    }


    @Override
    public void onClick(View v) {
        // mag_layout toggles the layout sheet; mag_border asks the host, which must be a
        // MagazineActivity, for its color dialog.
        switch (v.getId()) {

            case R.id.mag_layout:
                mMagSheet.toggle();
                break;

            case R.id.mag_border:
            ((MagazineActivity)getActivity()).colorDialog();
                break;

        }
    }


    /**
     * Replaces whatever layout mag_Parent holds with layout number pos, centered at width by
     * height. Numbers outside 1 to 16 leave mag_Parent empty but still run the steps after the
     * switch.
     */
    void changeMagazineLayout(int pos) {


        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (mag_Parent.getChildCount() > 0) {
            mag_Parent.removeAllViews();
        }


        switch (pos) {

            case 1:
                Magazine1 mag1 = new Magazine1(getContext());
                // Layout 1's init receives this fragment in two argument positions; the others
                // take it once.
                mag1.init(getContext(), this,this);
                mag1.setLayoutParams(param);
                mag_Parent.addView(mag1);
                break;

            case 2:
                Magazine2 mag2 = new Magazine2(getContext());
                mag2.init(getContext(), this);
                mag2.setLayoutParams(param);
                mag_Parent.addView(mag2);
                break;

            case 3:
                Magazine3 mag3 = new Magazine3(getContext());
                mag3.init(getContext(), this);
                mag3.setLayoutParams(param);
                mag_Parent.addView(mag3);
                break;

            case 4:
                Magazine4 mag4 = new Magazine4(getContext());
                mag4.init(getContext(), this);
                mag4.setLayoutParams(param);
                mag_Parent.addView(mag4);
                break;

            case 5:
                Magazine5 mag5 = new Magazine5(getContext());
                mag5.init(getContext(), this);
                mag5.setLayoutParams(param);
                mag_Parent.addView(mag5);
                break;


            case 6:
                Magazine6 mag6 = new Magazine6(getContext());
                mag6.init(getContext(), this);
                mag6.setLayoutParams(param);
                mag_Parent.addView(mag6);
                break;


            case 7:
                Magazine7 mag7 = new Magazine7(getContext());
                mag7.init(getContext(), this);
                mag7.setLayoutParams(param);
                mag_Parent.addView(mag7);
                break;


            case 8:
                Magazine8 mag8 = new Magazine8(getContext());
                mag8.init(getContext(), this);
                mag8.setLayoutParams(param);
                mag_Parent.addView(mag8);
                break;


            case 9:
                Magazine9 mag9 = new Magazine9(getContext());
                mag9.init(getContext(), this);
                mag9.setLayoutParams(param);
                mag_Parent.addView(mag9);
                break;


            case 10:
                Magazine10 mag10 = new Magazine10(getContext());
                mag10.init(getContext(), this);
                mag10.setLayoutParams(param);
                mag_Parent.addView(mag10);
                break;

            case 11:
                Magazine11 mag11 = new Magazine11(getContext());
                mag11.init(getContext(), this);
                mag11.setLayoutParams(param);
                mag_Parent.addView(mag11);
                break;

            case 12:
                Magazine12 mag12 = new Magazine12(getContext());
                mag12.init(getContext(), this);
                mag12.setLayoutParams(param);
                mag_Parent.addView(mag12);
                break;

            case 13:
                Magazine13 mag13 = new Magazine13(getContext());
                mag13.init(getContext(), this);
                mag13.setLayoutParams(param);
                mag_Parent.addView(mag13);
                break;

            case 14:
                Magazine14 mag14 = new Magazine14(getContext());
                mag14.init(getContext(), this);
                mag14.setLayoutParams(param);
                mag_Parent.addView(mag14);
                break;

            case 15:
                Magazine15 mag15 = new Magazine15(getContext());
                mag15.init(getContext(), this);
                mag15.setLayoutParams(param);
                mag_Parent.addView(mag15);
                break;

            case 16:
                Magazine16 mag16 = new Magazine16(getContext());
                mag16.init(getContext(), this);
                mag16.setLayoutParams(param);
                mag_Parent.addView(mag16);
                break;

        }

        // Runs after addView, so whatever the new layout's init did has happened before img is
        // touched.
        OnSingleClick();
        img.setImageMatrix(matrix);
        // re-apply the last selected filter to the new layout
        switchFilterTo(this.pos);
    }


    /**
     * A single tap opens an EffectPopup at the screen centre of img; an 800 by 1200 view at (100,
     * 200) gives the point (500, 800). The double-tap callbacks return true, so double taps are
     * consumed and do nothing.
     */
    void OnSingleClick() {

        img.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                int[] location = new int[2];
                img.getLocationOnScreen(location);
                new EffectPopup(getContext(), new Point(location[0] + img.getWidth() / 2,
                        location[1] + img.getHeight() / 2), MagazineFragment.this, MagazineFragment.this, effect_adapter);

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
        });
    }


    /**
     * Builds the layout picker inside parent; SweetSheet reports 0-based positions, so position 0
     * selects layout 1.
     */
    private void setupGridSheet() {
        mMagSheet = new SweetSheet(parent);

        mMagSheet.setMenuList(R.menu.menu_mag);
        mMagSheet.setDelegate(new ViewPagerDelegate());
        mMagSheet.setBackgroundEffect(new DimEffect(0.5f));
        mMagSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {


                // Choosing the layout already shown does nothing, so the current layout and filter
                // stay as they are.
                if (currPos != (position + 1)) {
                    currPos = (position + 1);
                    changeMagazineLayout(currPos);
                }

                return true;
            }
        });

        // Toggles the sheet once at setup; each mag_layout click toggles it again.
        mMagSheet.toggle();
    }


    @Override
    public void onItemClick(int position, int tag) {

    }

    /**
     * Applies filter number position to the unfiltered bitmap and shows the result. The value -1,
     * the starting value of pos, is ignored, so a layout change before any filter choice leaves
     * img untouched.
     */
    @Override
    public void switchFilterTo(int position) {
        if (position > -1) {
            pos = position;
            GPUImage gpuImage = new GPUImage(getContext());
            gpuImage.setFilter(effect_adapter.filterCollection[position]);
            img.setImageBitmap(gpuImage.getBitmapWithFilterApplied(bitmap));
        }
    }



    /**
     * Colors mag_Parent behind the centered layout, and that color is part of the screenshot that
     * done saves.
     */
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        mag_Parent.setBackgroundColor(selectedColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;

        // Captures mag_Parent as drawn, layout and background together, and saves it under the app
        // name; every other item goes to the default handling.
        if (item.getItemId() == R.id.done) {

            Util.saveImage(Util.takeShot(mag_Parent), getContext(),getContext().getString(R.string.app_name));
        } else {
            retValue = super.onOptionsItemSelected(item);
        }


        return retValue;
    }

    @Override
    public void onDestroyView() {
        // Drops the bitmap and view references and dismisses the sheet before super.onDestroyView;
        // img is null from here on.
        bitmap = null;
        img = null;
        mag_Parent = null;
        mMagSheet.dismiss();
        super.onDestroyView();
    }
}
