/*
 * Shows one row per image folder: its name, how many images it holds and a thumbnail. The
 * thumbnail is loaded asynchronously from a local file by the shared Universal Image Loader. The
 * folder list and the count list are parallel lists read at the same index. A tap reports the
 * position with code 1 to the GalleryListener that ImageAdapter also uses, and ImageAdapter
 * reports code 2.
 */
package com.camera.meecam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.others.ImageParentItem;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.TypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    
    Context mContext;
    GalleryListener myListener;
    ArrayList<ImageParentItem> mfolderList;
    /**
     * Holds the image count for the folder at the same index in mfolderList. It must hold at least
     * as many entries as mfolderList, because getItemCount uses only mfolderList.
     */
    ArrayList<Integer> counter;
    ImageLoader imageLoader;
    private DisplayImageOptions options;

    public FolderAdapter(Context c, GalleryListener l, ArrayList<ImageParentItem> list, ArrayList<Integer> a) {
        imageLoader=ImageLoader.getInstance();
        mContext = c;
        myListener = l;
        mfolderList = list;
        counter = a; 
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888. The same placeholder appears
        // while loading, for an empty path and on failure, and decoded files are cached on disk.
        options = new DisplayImageOptions.Builder()
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageForEmptyUri(R.drawable.img)
        .showImageOnLoading(R.drawable.img)
        .showImageOnFail(R.drawable.img)
        .cacheOnDisk(true)
        .build();
    } 

    public static class ViewHolder extends RecyclerView.ViewHolder {
    	public ImageView folderImage;
    	public TypefaceTextView folderName,folderImageCounter;

    	public ViewHolder(View v) {
    		super(v);
    		folderImage = (ImageView) v.findViewById(R.id.folderImage);
    		folderName = (TypefaceTextView) v.findViewById(R.id.folderName);
    		folderImageCounter=(TypefaceTextView)v.findViewById(R.id.folderImageCounter);
    		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) folderImage.getLayoutParams();
    		// The thumbnail height is 0.22 × StaticItems.defDisplayW, so a value of 1080 gives
    		// round(237.6) = 238 px. The width comes from the layout.
    		param.height = Math.round(StaticItems.defDisplayW * 0.22f);
    	}
    }

    @Override
    public FolderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
    		int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.folderview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FolderAdapter.ViewHolder holder, final int position) {
    	holder.folderName.setText(mfolderList.get(position).folderName);
    	holder.folderImageCounter.setText(String.valueOf(counter.get(position)));
    	imageLoader.displayImage("file://"+mfolderList.get(position).thumbPath, holder.folderImage, options);
    	holder.folderImage.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Code 1 tells the shared listener that a folder was tapped. ImageAdapter sends 2
    			// for a single image.
    			myListener.onItemClick(position,1);
    		}            
    	});
    }


    @Override
    public int getItemCount() {
    	return mfolderList.size();
    }
}
