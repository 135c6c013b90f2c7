package com.camera.meecam.util;

/**
 * Receives grid taps by position and the tapped list's tag (1 folders, 2 images), and filter
 * switches by index.
 */
public interface GalleryListener {
    void onItemClick(int position, int tag);
    public void switchFilterTo(int filterIndex);

}
