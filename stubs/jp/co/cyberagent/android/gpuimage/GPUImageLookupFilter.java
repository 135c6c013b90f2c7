// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Maps each colour through a square lookup image of 8x8 tiles with N = width / 8 levels per channel:
 * the blue level picks the tile (column b % 8, row b / 8), red is x and green is y inside it.
 */
public class GPUImageLookupFilter extends GPUImageFilter {
    private int[] lookup;
    private int width;

    public void setBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        lookup = new int[width * bitmap.getHeight()];
        bitmap.getPixels(lookup, 0, width, 0, 0, width, bitmap.getHeight());
    }

    @Override
    protected void filterColor(float[] rgb) {
        int levels = width / 8, max = levels - 1;
        int red = Math.round(rgb[0] * max), green = Math.round(rgb[1] * max), blue = Math.round(rgb[2] * max);
        int color = lookup[((blue / 8) * levels + green) * width + (blue % 8) * levels + red];
        rgb[0] = (color >> 16 & 255) / 255f;
        rgb[1] = (color >> 8 & 255) / 255f;
        rgb[2] = (color & 255) / 255f;
    }
}
