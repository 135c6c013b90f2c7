/*
 * Decodes the photo at the editor activity's imagePath, corrects its EXIF rotation and shows it in
 * a cropper locked to a square. The full rotated image is stored on the activity as
 * foreground_bitmap. When the done menu item is chosen, the square crop is rescaled, stored as
 * background_bitmap, and the screen moves on to ClassicEditor.
 */
package com.camera.meecam.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.camera.meecam.R;
import com.camera.meecam.activity.EditorActivity;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.Util;
import com.edmodo.cropper.CropImageView;

public class CropFrgment extends Fragment {


    private CropImageView cropImageView;
    // Set once the photo is decoded: the cropper has nothing to crop before that.
    private boolean hasImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cropper_dialog,container,false);
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cropImageView = (CropImageView)view.findViewById(R.id.cropImageView);

        // The decode request is 9/5 of the display width in integer math, e.g. 1080 * 9 / 5 = 1944
        // pixels, before the Util.ratio matrix rescales against the display width.
        int mReqWidth=StaticItems.defDisplayW*9/5;
        int mReqHeight=StaticItems.defDisplayW*9/5;
        int rotate= Util.getExifOrientation(((EditorActivity)getActivity()).imagePath);
        Bitmap bmp =  Util.customDecodeFile(((EditorActivity)getActivity()).imagePath, mReqWidth, mReqHeight);
        if (bmp != null) {
            Matrix matrix= Util.ratio(bmp, StaticItems.defDisplayW, StaticItems.defDisplayW);
            // postRotate appends the EXIF rotation after the ratio transform, so the image is
            // rotated after it is scaled.
            matrix.postRotate(rotate);
            bmp=Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),matrix,false);
            ((EditorActivity)getActivity()).foreground_bitmap =Bitmap.createBitmap(bmp);
            cropImageView.setImageBitmap(bmp);
            hasImage = true;
            cropImageView.setAspectRatio(1,1);
            cropImageView.setFixedAspectRatio(true);
        } else {
            Toast.makeText(getActivity(),"Bitmap not created..",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without hasImage the cropper holds no bitmap, so done falls through to the superclass.
        // The cropped bitmap goes through the same Util.ratio step before it is handed on.
        if(item.getItemId()==R.id.done && hasImage){
            Bitmap bm=cropImageView.getCroppedImage();
            if(bm !=null) {
                Matrix matrix= Util.ratio(bm, StaticItems.defDisplayW, StaticItems.defDisplayW);
                bm=Bitmap.createBitmap(bm,0,0,bm.getWidth(),bm.getHeight(),matrix,true);
                ((EditorActivity)getActivity()).background_bitmap =Bitmap.createBitmap(bm);
                ((EditorActivity)getActivity()).replaceFragment(new ClassicEditor());
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
