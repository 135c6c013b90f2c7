/*
 * Groups a folder name with its image entries in two lists, one of ImageItem and one of
 * ImageParentItem, which start empty, not null.
 */
package com.camera.meecam.others;

import java.util.ArrayList;

public class ImageFolderItem {
    public String name;
    public ArrayList<ImageItem> imagesPath = new ArrayList<>();
    public ArrayList<ImageParentItem> imagesParentPath=new ArrayList<>();
}
