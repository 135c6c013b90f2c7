/*
 * Shows a list of app promotions as pages of a ViewPager, one page per list item. instantiateItem
 * inflates a page, loads the icon through Universal Image Loader, fills the text views, and stores
 * the page position as the view's tag before adding the page to the container. One shared click
 * listener reads that tag back to find the item and opens its app URL with an ACTION_VIEW intent.
 * The returned view is the page key, so isViewFromObject and destroyItem work on the view itself.
 */
package com.camera.meecam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.camera.meecam.R;
import com.camera.meecam.activity.LocalMoreAppsItem;
import com.camera.meecam.others.AutoResizeTextView;
import com.camera.meecam.util.TypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    LayoutInflater inflater;
    List<LocalMoreAppsItem> itemList;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    public ViewPagerAdapter(Context context,List<LocalMoreAppsItem> list){
        this.mContext = context;
        this.itemList = list;
        inflater = LayoutInflater.from(mContext);
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves icon
        // memory; the same placeholder shows for an empty URI and for a failed load.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.img)
                .showImageOnFail(R.drawable.img)
                .cacheOnDisk(true).build();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adlayout, container, false);

        holder.appIcon = (ImageView) layout.findViewById(R.id.appIcon);
        imageLoader.displayImage(itemList.get(position).getIcon(), holder.appIcon,options);
        // The position is boxed as an Integer tag; the click listener casts it back to int to
        // index itemList, so the list must not be reordered while pages are shown.
        layout.setTag(position);

        holder.appName = (AutoResizeTextView) layout.findViewById(R.id.appName);
        holder.shortDes = (AutoResizeTextView) layout.findViewById(R.id.shortDes);
        holder.longDes = (AutoResizeTextView) layout.findViewById(R.id.longDes);
        holder.rating = (TypefaceTextView) layout.findViewById(R.id.appRating);

        holder.appName.setText(itemList.get(position).getAppName());
        holder.shortDes.setText(itemList.get(position).getShortDescription());
        holder.longDes.setText(itemList.get(position).getLongDescription());
        // The rating is turned into text first, because passing an int to setText would be read as
        // a string resource id.
        holder.rating.setText(String.valueOf(itemList.get(position).getRating()));
        layout.setOnClickListener(listener);
        container.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so changes to it need notifyDataSetChanged to
        // show up here.
        return itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated layout as the key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemList.get((int)v.getTag()).getAppUrl())));
        }
    };
    /**
     * A new holder is made for each page and only used inside instantiateItem.
     */
    class ViewHolder{
        ImageView appIcon;
        AutoResizeTextView appName,shortDes,longDes;
        TypefaceTextView rating;

    }
}
