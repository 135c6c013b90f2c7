package com.camera.meecam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camera.meecam.R;
import com.camera.meecam.others.ImageItem;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    
    Context mContext;
    GalleryListener myListener;

    ArrayList<ImageItem> mImageList;

    ImageLoader imageLoader;
    private DisplayImageOptions options;

	public ImageAdapter(Context c, GalleryListener l, ArrayList<ImageItem> list) {
    	imageLoader=ImageLoader.getInstance();
        mContext = c; 
        myListener = l;
        mImageList = list; 
       
         // The display options match FolderAdapter's: RGB_565 decoding, one placeholder for
         // loading, an empty path and failure, and disk caching.
         options = new DisplayImageOptions.Builder()			
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageForEmptyUri(R.drawable.img)
        .showImageOnFail(R.drawable.img)
        .showImageOnLoading(R.drawable.img)
        .cacheOnDisk(true)
        .build();

    } 

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView folderImage;

        public ViewHolder(View v) {
            super(v);   
            folderImage = (ImageView) v.findViewById(R.id.folderImage);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) folderImage.getLayoutParams();
            // The cell height is 0.3 × StaticItems.defDisplayW, so a value of 1080 gives 324 px.
            // The params are then set back on the view.
            param.height = Math.round(StaticItems.defDisplayW * .3f);
            folderImage.setLayoutParams(param);
        }
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.imagelay, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ViewHolder holder, final int position) {
    	// Each cell is loaded from the smaller thumbNailPath, not the full image, to keep decoding
    	// for the grid light.
    	imageLoader.displayImage("file://"+mImageList.get(position).thumbNailPath, holder.folderImage, options);
        holder.folderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Code 2 marks a single image tap; the position indexes mImageList.
            	myListener.onItemClick(position,2);
            }            
        });
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }
}
