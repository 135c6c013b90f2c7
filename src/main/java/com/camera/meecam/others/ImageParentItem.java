/*
 * Plain holder for one image's id, paths, creation date, folder and file name, all stored as
 * strings.
 */
package com.camera.meecam.others;

public class ImageParentItem {
    public String _id;
    public String path;
    public String thumbPath;
    public String dateCreated;
    public String folderName;
    public String fileName;

}
