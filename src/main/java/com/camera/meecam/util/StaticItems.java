/*
 * Holds process-wide static state: two request codes, a list of selected image paths, a long-press
 * flag, shared view references and default display dimensions.
 */
package com.camera.meecam.util;

import android.widget.ImageView;

import com.camera.meecam.customview.TouchImageView;

import java.util.ArrayList;

public class StaticItems {

    public static final int GALLERY_REQUESTCODE = 100;
    public static final int CAMERA_REQUESTCODE = 101;

    /**
     * Starts empty; nothing in this class adds to it or clears it.
     */
    public static ArrayList<String> selectedImagePath = new ArrayList<>();
    public static String mImagePath;
    public static boolean longPress = false;

    public static ImageView borderImage ;
    public static int viewtag ;

    public static TouchImageView touchImageView;

    /**
     * Both start at zero until some code assigns them.
     */
    public static int defDisplayW,defDisplayH;

}
