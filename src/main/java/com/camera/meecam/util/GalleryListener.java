package com.camera.meecam.util;

/**
 * Receives grid taps by row and column, and filter switches by index.
 */
public interface GalleryListener {
    void onItemClick(int row, int col);
    public void switchFilterTo(int filterIndex);

}
