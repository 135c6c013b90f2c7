/*
 * Plain holder for one image's folder, paths, id, name and creation date, all stored as strings.
 */
package com.camera.meecam.others;

public class ImageItem {
    public String folderName;
    public String thumbNailPath;
    public String fullImagePath;
    public String _id;
    public String imageName;
    public String dateCreated;

}
