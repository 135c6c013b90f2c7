/*
 * Builds the home screen: a banner pager fed from Parse's local datastore and stepped every five
 * seconds, a grid of feature tiles with "New" and "Soon" badges, and a dialog that starts the
 * camera or the gallery. mRunnable, onPageSelected and the onPause/onResume pair share currentPage
 * and mHandler, so the auto-scroll follows manual swipes and stops while the fragment is paused.
 * An OK result reaches onActivityResult, which resolves the image path and hands it to
 * EditorActivity before finishing the host activity.
 */
package com.camera.meecam.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.activity.EditorActivity;
import com.camera.meecam.activity.Launcher;
import com.camera.meecam.activity.LocalMoreAppsItem;
import com.camera.meecam.activity.MoreAppsItem;
import com.camera.meecam.adapter.ViewPagerAdapter;
import com.camera.meecam.customview.LabelView;
import com.camera.meecam.others.CustomPrefrence;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.ToastClass;
import com.camera.meecam.util.Util;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class LauncherFragment extends Fragment implements View.OnClickListener {

    /**
     * Milliseconds between auto-scroll steps, used both for the first post in onResume and for
     * each repost in mRunnable.
     */
    public static final int DELAY = 5000;
    /**
     * Number of pages the auto-scroll cycles through; it is fixed here and not read from the
     * adapter's item count.
     */
    private static final int NUM_PAGES = 4;
    ViewPager pager;
    private Handler mHandler = new Handler();
    /**
     * Index of the next page mRunnable will show; onPageSelected overwrites it when the user
     * swipes.
     */
    private int currentPage = 0;
    /**
     * Created in showDialog and dismissed in onActivityResult, so it must exist before any OK
     * result arrives.
     */
    private Dialog chooseDialog;

    /**
     * Shows one page and reschedules itself, looping until onPause removes it. With NUM_PAGES 4 it
     * shows pages 0, 1, 2 and 3, then currentPage reaches 4 and is reset to 0 before the next
     * step.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            pager.setCurrentItem(currentPage, true);
            currentPage++;
            mHandler.postDelayed(mRunnable, DELAY);
        }
    };

    /**
     * Asks the host to hide its toolbar; the cast means this fragment works only inside a
     * Launcher.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((Launcher) getActivity()).showToolBar(false);
        return inflater.inflate(R.layout.launcher_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Resets the shared selection list each time the view is created.
        StaticItems.selectedImagePath = new ArrayList<>();

        pager = (ViewPager) view.findViewById(R.id.pager);

        //pager height set as 32% of default height
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        // For example, a defDisplayH of 1920 gives round(614.4) = 614 pixels; the params object is
        // changed in place.
        param.height = Math.round(StaticItems.defDisplayH * .32f);

        // Loads banner items asynchronously; the pager has no adapter until the query callback
        // sets one.
        ParseFetch();

        // Both badge flags default to true, so a "New" badge shows until false is stored under
        // these keys.
        if (CustomPrefrence.getPreferenceBoolean("CollageUpdate", true)) {
            LabelView label = new LabelView(getContext());
            label.setText("New");
            label.setBackgroundColor(Color.RED);
            label.setTargetView(view.findViewById(R.id.collage), 10, LabelView.Gravity.RIGHT_TOP);
        }

        if (CustomPrefrence.getPreferenceBoolean("MagazineUpdate", true)) {
            LabelView label = new LabelView(getContext());
            label.setText("New");
            label.setBackgroundColor(Color.RED);
            label.setTargetView(view.findViewById(R.id.magazine), 8, LabelView.Gravity.RIGHT_TOP);
        }


        // The frames tile always gets a "Soon" badge, matching the toast its click shows.
        LabelView label = new LabelView(getContext());
        label.setText("Soon");
        label.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yello));
        label.setTargetView(view.findViewById(R.id.frames), 8, LabelView.Gravity.LEFT_TOP);


        view.findViewById(R.id.classic).setOnClickListener(this);
        view.findViewById(R.id.frames).setOnClickListener(this);
        view.findViewById(R.id.collage).setOnClickListener(this);
        view.findViewById(R.id.magazine).setOnClickListener(this);
        view.findViewById(R.id.rate).setOnClickListener(this);
        view.findViewById(R.id.share).setOnClickListener(this);
        view.findViewById(R.id.more).setOnClickListener(this);

        // Keeps currentPage equal to the visible page after a manual swipe, so the next auto step
        // goes on from the page the user left.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending callback here and posting it again in onResume keeps one runnable
        // queued; without the removal, a pause and resume would start a second loop.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.postDelayed(mRunnable, DELAY);
    }


    /**
     * Reads the cached banner items, pins the first one to the local datastore again and refetches
     * its linked MoreAppsItem in the background. The list is rebuilt as the first item followed by
     * the rest, so [A, B, C] reaches the adapter as [A, B, C]. A null or empty result leaves the
     * pager without an adapter, and the exception is not inspected.
     */
    void ParseFetch() {

        ParseQuery<LocalMoreAppsItem> query = LocalMoreAppsItem.getQuery();
        query.fromLocalDatastore();

        query.findInBackground(new FindCallback<LocalMoreAppsItem>() {
            public void done(List<LocalMoreAppsItem> items, ParseException e) {

                if (items != null && items.size() != 0) {

                    ArrayList<LocalMoreAppsItem> myApps = new ArrayList<>();

                    for (LocalMoreAppsItem local : items) {
                        myApps.add(local);
                    }

                    items.removeAll(myApps);

                    LocalMoreAppsItem topView = myApps.get(0);
                    topView.pinInBackground();

                    // The value from getRealObj serves as the object id of a MoreAppsItem
                    // reference; the fetched item is saved again only when the fetch returned one.
                    MoreAppsItem realItem = (MoreAppsItem) ParseObject.createWithoutData("MoreAppsItem", topView.getRealObj());
                    realItem.fetchInBackground(new GetCallback<MoreAppsItem>() {
                        public void done(MoreAppsItem item, ParseException e) {
                            if (item != null) {
                                item.saveInBackground();
                            }
                        }
                    });

                    items.add(0, topView);
                    myApps.remove(0);
                    items.addAll(myApps);

                    // Each time the query returns items, this adapter replaces any earlier one.
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getContext(), items);
                    pager.setAdapter(adapter);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each tile id maps to one action; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.rate:
                Util.rate(getContext());
                break;
            case R.id.share:
                Util.share(getContext());
                break;
            case R.id.more:
                Util.moreapps(getContext(), "Decor+Apps");
                break;
            case R.id.classic:
                showDialog();
                break;
            case R.id.frames:
                new ToastClass(getActivity(), "Comming Soon..");
                break;
            case R.id.collage:
                // Collage and magazine both open GalleryFragment and differ only in the "Fragment"
                // argument, 1 for collage and 2 for magazine; the cast requires a Launcher host.
                GalleryFragment fragment = new GalleryFragment();
                Bundle b = new Bundle();
                b.putInt("Fragment", 1);
                fragment.setArguments(b);
                ((Launcher) getActivity()).replaceFragment(fragment);
                break;
            case R.id.magazine:
                GalleryFragment fragment1 = new GalleryFragment();
                Bundle b1 = new Bundle();
                b1.putInt("Fragment", 2);
                fragment1.setArguments(b1);
                ((Launcher) getActivity()).replaceFragment(fragment1);
                break;
        }

    }

    /**
     * Builds a new untitled dialog on each call and stores it in chooseDialog; its two buttons
     * pass the camera and gallery request codes that onActivityResult switches on.
     */
    public void showDialog() {
        chooseDialog = new Dialog(getActivity());
        chooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window, so only the dialog layout's own background is visible.
        chooseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        chooseDialog.setContentView(R.layout.choose_dialoglay);

        chooseDialog.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request codes must match the cases in onActivityResult.
                Util.openCamera(getActivity(), StaticItems.CAMERA_REQUESTCODE);
            }
        });
        chooseDialog.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openGallery(getActivity(), StaticItems.GALLERY_REQUESTCODE);
            }
        });

        chooseDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Starts as the shared camera path; only a gallery result replaces it with a path
        // read from the returned Uri.
        String picturePath = StaticItems.mImagePath;

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case StaticItems.GALLERY_REQUESTCODE:
                    // A gallery pick arrives as a content Uri and is turned into a file path by
                    // getImagePath.
                    picturePath = getImagePath(data);
                    break;
                case StaticItems.CAMERA_REQUESTCODE:
                    // The camera case takes the shared path and reads nothing from the returned
                    // intent.
                    picturePath = StaticItems.mImagePath;
                    break;
            }

            chooseDialog.dismiss();

            Intent in = new Intent(getActivity(), EditorActivity.class);
            in.putExtra("path", picturePath);
            getActivity().startActivity(in);
            getActivity().finish();
        }
    }


    /**
     * Queries the MediaStore DATA column for the returned Uri and reads it from the first row; the
     * cursor is closed before the path is returned.
     */
    String getImagePath(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor =
                getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);

        assert cursor != null;
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

}
