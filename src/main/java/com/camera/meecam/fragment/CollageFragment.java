/*
 * Builds a photo collage from the image paths in StaticItems.selectedImagePath. initialize_UI
 * creates a Crafts object for the image count, the chosen grid layout and the aspect, then puts
 * its view in gridParent over the selected background color. A bottom sheet whose menu depends on
 * the image count (1 to 4) lists the layouts, and picking a different one rebuilds the grid. The
 * first run shows a help dialog whose buttons open the sheet; later runs open the sheet straight
 * away. The options menu either saves a screenshot of gridParent or toggles between a square and a
 * full-size grid, and colors picked in the activity's dialog arrive through onColorSelection.
 */
package com.camera.meecam.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.camera.meecam.R;
import com.camera.meecam.activity.CollageActivity;
import com.camera.meecam.customview.ColorChooserDialog;
import com.camera.meecam.others.Crafts;
import com.camera.meecam.others.CustomPrefrence;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.Util;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

public class CollageFragment extends Fragment implements View.OnClickListener {
    Crafts craft;

    public RelativeLayout gridParent;
    public RelativeLayout parent;
    private SweetSheet mGridSheet;

    /**
     * square chooses a display-width square or MATCH_PARENT; currentPosition is the sheet position
     * of the grid that is shown.
     */
    boolean square = true;
    int layout = 0;
    int currentPosition = 0;
    int selectedColor = Color.WHITE;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collagelay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridParent = (RelativeLayout) view.findViewById(R.id.gridContainer);
        parent = (RelativeLayout) view.findViewById(R.id.collageParent);
        view.findViewById(R.id.layout).setOnClickListener(this);
        view.findViewById(R.id.theme).setOnClickListener(this);
        currentPosition = 0;
        // The first build always uses layout 0 in the current aspect.
        initialize_UI(StaticItems.selectedImagePath.size(), 0, square);

        setupGridSheet(StaticItems.selectedImagePath.size());
        // The preference defaults to true, so a missing key counts as a first run.
        if(CustomPrefrence.getPreferenceBoolean("FirstTime",true)){
            showHelpDialog();
        }
        else {
            mGridSheet.toggle();
        }

    }

    void showHelpDialog(){
        new MaterialDialog.Builder(getActivity())
                .title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .customView(R.layout.help_dialog, false)
                .positiveText(R.string.gotit)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Only the positive button clears the flag; Cancel leaves it set, so the
                        // help shows again next time.
                        CustomPrefrence.editPreferenceBoolean("FirstTime",false);
                        mGridSheet.toggle();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        mGridSheet.toggle();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * setup the bottom sheet of grid layouts for the given number of images
     */
    private void setupGridSheet(int itemNO) {
        mGridSheet = new SweetSheet(parent);
        // Any other image count leaves the sheet without a menu list.
        switch (itemNO) {
            case 1:
                mGridSheet.setMenuList(R.menu.menu_grid1);
                break;
            case 2:
                mGridSheet.setMenuList(R.menu.menu_grid2);
                break;
            case 3:
                mGridSheet.setMenuList(R.menu.menu_grid3);
                break;
            case 4:
                mGridSheet.setMenuList(R.menu.menu_grid4);
                break;
            default:
                break;

        }
        mGridSheet.setDelegate(new ViewPagerDelegate());
        mGridSheet.setBackgroundEffect(new DimEffect(0.5f));
        mGridSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // currentPosition starts at 0 to match the layout built in onViewCreated. Picking
                // the layout already shown does not rebuild it.
                if (currentPosition != position) {
                    currentPosition = position;
                    initialize_UI(StaticItems.selectedImagePath.size(), position, square);
                }

                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
                mGridSheet.toggle();
                break;
            case R.id.theme:
                ((CollageActivity)getActivity()).colorDialog();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.next) {
            // With several views and a touched image, the view with id textlayer1 is removed from
            // gridParent before the screenshot is taken.
            if(!craft.singleView) {
                if (StaticItems.touchImageView != null) {
                    View vv = gridParent.findViewById(R.id.textlayer1);
                    gridParent.removeView(vv);
                    gridParent.postInvalidate();
                }
            }

            // Captures gridParent as a bitmap and saves it under the app name; returning true
            // consumes the menu click.
            Bitmap b = Util.takeShot(gridParent);
            Util.saveImage(b, getContext(), getContext().getString(R.string.app_name));
            return true;
        }
        if (i == R.id.param) {
            // The icon is swapped before the flag flips, so it matches the old value of square.
            if (square) {
                item.setIcon(R.drawable.rec_btn);
            } else {
                item.setIcon(R.drawable.square);
            }
            square = !square;
            RelativeLayout.LayoutParams param;
            if (square) {
                // Square mode uses the display width for both sides; otherwise the grid fills its
                // parent.
                param = new RelativeLayout.LayoutParams(StaticItems.defDisplayW, StaticItems.defDisplayW);
            } else {
                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }

            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The new params go on the view returned by craft.addChildView(), and the background
            // color is applied again.
            craft.addChildView().setLayoutParams(param);
            gridParent.setBackgroundColor(selectedColor);
            gridParent.invalidate();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    void initialize_UI(int noOfImages, int noOfLayout, boolean square) {
        // The shared touched-image reference is cleared before a new Crafts replaces the old one.
        StaticItems.touchImageView = null;

        layout = noOfLayout;

        craft = new Crafts(getActivity(), noOfImages, noOfLayout, this);

        RelativeLayout.LayoutParams param;
        if (square) {
            param = new RelativeLayout.LayoutParams(StaticItems.defDisplayW, StaticItems.defDisplayW);
        } else {
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        param.addRule(RelativeLayout.CENTER_IN_PARENT);



        // Old children are removed so the new grid is gridParent's only child, added at index 0.
        if (gridParent.getChildAt(0) != null) {
            gridParent.removeAllViews();
        }
        // The stored color is applied again, so rebuilding the layout keeps the user's background.
        gridParent.setBackgroundColor(selectedColor);
        gridParent.addView(craft.addChildView(), 0, param);

        gridParent.invalidate();


    }

    @Override
    public void onDestroyView() {
        // Removes the views, clears the Crafts, dismisses the sheet and nulls the static
        // reference, so StaticItems keeps no view from this fragment.
        gridParent.removeAllViews();
        gridParent = null;
        craft.clearView();
        craft = null;
        mGridSheet.dismiss();
        StaticItems.touchImageView = null;
        super.onDestroyView();
    }

    /**
     * The color is stored so that later rebuilds and aspect toggles reuse it.
     */
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        this.selectedColor = selectedColor;
        gridParent.setBackgroundColor(selectedColor);
    }
}
