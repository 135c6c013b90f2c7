/*
 * Lets the user pick images from the device's MediaStore, grouped by folder, for a collage or
 * magazine screen. getFolderList reads every image row once and builds parallel per-folder lists.
 * A folder tap swaps the grid's adapter, and an image tap adds a thumbnail to the selection strip
 * and its path to the shared StaticItems.selectedImagePath. Tapping a thumbnail in the strip
 * undoes its selection. The Fragment argument sets both the selection cap and which activity the
 * done item opens.
 */
package com.camera.meecam.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.camera.meecam.R;
import com.camera.meecam.activity.CollageActivity;
import com.camera.meecam.activity.Launcher;
import com.camera.meecam.activity.MagazineActivity;
import com.camera.meecam.adapter.FolderAdapter;
import com.camera.meecam.adapter.ImageAdapter;
import com.camera.meecam.others.ImageFolderItem;
import com.camera.meecam.others.ImageItem;
import com.camera.meecam.others.ImageParentItem;
import com.camera.meecam.util.GalleryListener;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.ToastClass;
import com.camera.meecam.util.TypefaceTextView;
import com.camera.meecam.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

public class GalleryFragment extends Fragment implements GalleryListener{

    RecyclerView folderView;
    RecyclerView imageView;
    /**
     * filterList, allFolderList and imageCounter share one index per folder, in the order folders
     * were first met, so a folder position from FolderAdapter indexes all three.
     */
    ArrayList<ImageFolderItem> filterList = new ArrayList<>();
    ArrayList<ImageParentItem> allFolderList = new ArrayList<>();
    ArrayList<Integer> imageCounter=new ArrayList<>();

    /**
     * onItemClick uses these tags to tell a folder tap from an image tap.
     */
    final int FOLDERCLICK_TAG=1;
    final int IMAGECLICK_TAG=2;
    /**
     * folderPosition remembers the open folder so image taps index into its list; noOfSelection
     * counts strip entries against selectionLimit.
     */
    int folderPosition=0,noOfSelection=0,selectionLimit=0;

    LinearLayout selectedItem;
    HorizontalScrollView scrollView;

    int fragmentValue=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast to Launcher means this fragment must be hosted by that activity, whose toolbar
        // is shown as soon as the fragment is created.
        super.onCreate(savedInstanceState);
        ((Launcher)getActivity()).showToolBar(true);
        setHasOptionsMenu(true);
        Bundle bundle=getArguments();
        if(bundle !=null){
            fragmentValue=bundle.getInt("Fragment",0);
        }
        // Fragment value 1 allows up to 4 images; any other value, including a missing argument,
        // allows 1.
        if(fragmentValue==1){
            selectionLimit=4;
        }else{
            selectionLimit=1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customgallery,container,false);
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        folderView = (RecyclerView)view.findViewById(R.id.folder_list);
        imageView = (RecyclerView)view.findViewById(R.id.imageLayout);

        selectedItem=(LinearLayout) view.findViewById(R.id.selectedImages);
        scrollView=(HorizontalScrollView)view.findViewById(R.id.selectItems);
        getFolderList();
        FolderAdapter adapter = new FolderAdapter(getContext(),this,allFolderList,imageCounter);
        folderView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        folderView.setLayoutManager(manager);
        folderView.setAdapter(adapter);

        imageView.setHasFixedSize(true);
        GridLayoutManager gridmanager = new GridLayoutManager(getActivity(),2);
        imageView.setLayoutManager(gridmanager);
        // The first folder is shown by default; a device with no images shows an empty grid.
        ImageAdapter imgAdapter = new ImageAdapter(getContext(),this,filterList.isEmpty() ? new ArrayList<ImageItem>() : filterList.get(0).imagesPath);
        imageView.setAdapter(imgAdapter);
        TypefaceTextView counter=(TypefaceTextView)view.findViewById(R.id.selectionLinit);
        if(fragmentValue==1){
            counter.setText("Select Images 1 to 4 ..");
        }else{
            counter.setText("Select Only 1 Images..");
        }
    }

    public void getFolderList(){
        ArrayList<String> simpleFolderName = new ArrayList<>();
        ArrayList<ImageParentItem> allFolder = new ArrayList<>();
        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.Thumbnails.DATA , MediaStore.Images.Media.DATA};
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cur = getActivity().getContentResolver().query(images, projection, null, null, null);
            assert cur != null;
        // Rows are walked from the last to the first, so the lists built below follow reverse
        // cursor order; an empty result skips the loop.
        if (cur.moveToLast()) {
            int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int displayName = cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            // thumbPath and path are both read from the DATA column, so each image's thumbnail
            // path and full path hold the same file path.
            int data = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            int path = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            int _id = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            do {
                ImageParentItem item = new ImageParentItem();
                item._id = "" + cur.getLong(_id);
                item.folderName = cur.getString(bucketColumn);
                item.dateCreated = cur.getString(dateColumn);
                item.fileName = cur.getString(displayName);
                item.thumbPath = cur.getString(data);
                item.path = cur.getString(path);
                allFolder.add(item);
            } while (cur.moveToPrevious());

        }
        cur.close();

        // A folder name is added once, at its first image, by exact match; that first image stands
        // for the folder in allFolderList.
        for (ImageParentItem items : allFolder
                ) {

            if (!simpleFolderName.contains(items.folderName)) {
                simpleFolderName.add(items.folderName);
                allFolderList.add(items);
            }

        }

        for (String items : simpleFolderName
                ) {
            ImageFolderItem folder = new ImageFolderItem();
            folder.name = items;
            // Images are gathered per folder with a case-insensitive name match. This makes one
            // pass over all rows per folder, so the cost grows as folders times images.
            for (ImageParentItem parentItem : allFolder
                    ) {
                if (parentItem.folderName.equalsIgnoreCase(items)) {
                    ImageItem imageItem = new ImageItem();
                    imageItem._id = parentItem._id;
                    imageItem.folderName = parentItem.folderName;
                    imageItem.dateCreated = parentItem.dateCreated;
                    imageItem.imageName = parentItem.fileName;
                    imageItem.thumbNailPath = parentItem.thumbPath;
                    imageItem.fullImagePath = parentItem.path;
                    folder.imagesPath.add(imageItem);
                }
            }

            // imageCounter holds each folder's image count, e.g. a folder with 12 matching rows
            // adds 12.
            imageCounter.add(folder.imagesPath.size());
            filterList.add(folder);

        }
    }

    @Override
    public void onItemClick(int position, int tag) {

        // A folder tap replaces the grid adapter; an image tap uses the remembered folderPosition
        // to find the tapped image's path.
        switch (tag){
            case FOLDERCLICK_TAG:
                folderPosition=position;
                ImageAdapter imgAdapter = new ImageAdapter(getContext(),this,filterList.get(position).imagesPath);
                imageView.setAdapter(imgAdapter);
                break;

            case IMAGECLICK_TAG:
                addView(position,filterList.get(folderPosition).imagesPath.get(position).thumbNailPath);
                break;



        }

    }

    @Override
    public void switchFilterTo(int position) {

    }

   void addView(int id,String path){
       // The cap is checked before anything is added, and at the cap only a toast shows. The same
       // image can be added more than once, since paths are not checked for duplicates.
       if(noOfSelection< selectionLimit) {
           noOfSelection++;
           // The path goes into the static StaticItems.selectedImagePath, which outlives this
           // fragment and is what the done item checks.
           StaticItems.selectedImagePath.add(path);
           View view = LayoutInflater.from(getActivity()).inflate(R.layout.selectimage, null);
           LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           param.setMargins(5, 5, 5, 5);
           view.setLayoutParams(param);
           selectedItem.addView(view);
           ImageView image = (ImageView) view.findViewById(R.id.image);
           RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) image.getLayoutParams();
           // Strip thumbnails are square at 20% of the display width, e.g. round(1080 * 0.20) =
           // 216 pixels, and are decoded at that size.
           param1.height = Math.round(StaticItems.defDisplayW * 0.20f);
           param1.width = Math.round(StaticItems.defDisplayW * 0.20f);
           image.setImageBitmap(Util.customDecodeFile(path, Math.round(StaticItems.defDisplayW * 0.20f), Math.round(StaticItems.defDisplayW * 0.20f)));
           // The tag carries the path so the click listener can find the entry to remove.
           image.setTag(path);
           image.setId(id);
           // The scroll waits 100 ms so the new thumbnail is laid out before the strip jumps to
           // its right end.
           scrollView.postDelayed(new Runnable() {
               @Override
               public void run() {
                   scrollView.fullScroll(View.FOCUS_RIGHT);
               }
           }, 100);
           image.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // Only the first path equal to the tag, ignoring case, is removed, so with
                   // duplicates one copy stays for each remaining thumbnail.
                   for (Iterator<String> iterator = StaticItems.selectedImagePath.iterator(); iterator.hasNext(); ) {
                       String q = iterator.next();
                       if (q.equalsIgnoreCase(v.getTag().toString())) {
                           iterator.remove();
                           break;
                       }
                   }
                   noOfSelection--;
                   // The view removed is the image's grandparent, which is the inflated
                   // selectimage view only while that layout keeps the image two levels deep.
                   ViewGroup parent = (ViewGroup)v.getParent().getParent();
                   selectedItem.removeView(parent);

                   selectedItem.invalidate();

               }
           });
       }else {

           Toast.makeText(getActivity(),"You can select only "+selectionLimit+" images..",Toast.LENGTH_SHORT).show();
       }
    }

    /**
     * Scrolls the strip so the left edge of the child at index, within the scroll view's first
     * child, sits at the left edge; index must name an existing child.
     */
    public void setCenter(int index) {
        ViewGroup parent=(ViewGroup) scrollView.getChildAt(0);
        View v = parent.getChildAt(index);
        int scrollTo = v.getLeft();
        scrollView.smoothScrollTo(scrollTo, 0);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        boolean value=true;
        if(item.getItemId()==R.id.done){
            // Done needs at least one selection. Value 1 opens CollageActivity and value 2 opens
            // MagazineActivity, each finishing this activity; any other value does nothing
            // further. Done always returns true as handled.
            if(StaticItems.selectedImagePath.size()>0){
               if(fragmentValue==1){
                   Intent intent=new Intent(getActivity(),CollageActivity.class);
                   startActivity(intent);
                    getActivity().finish();
               }else if(fragmentValue==2){
                   Intent intent=new Intent(getActivity(),MagazineActivity.class);
                   startActivity(intent);
                    getActivity().finish();
               }
            }else{
                new ToastClass(getActivity(),"Select at least 1 images..");
            }

        }else{
            value=super.onOptionsItemSelected(item);
        }
            return value;
    }

    @Override
            public void onDestroyView() {
                // Only the two RecyclerView references are cleared; the folder lists and selection
                // count stay on the fragment.
                folderView=null;
                imageView=null;
                super.onDestroyView();
            }
}
