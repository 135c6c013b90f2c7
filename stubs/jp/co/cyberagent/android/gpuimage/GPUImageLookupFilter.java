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

    /** Blends the 8 table entries around the colour by its distance to each, as the GPU's linear sampling does. */
    @Override
    protected void filterColor(float[] rgb) {
        int levels = width / 8, max = levels - 1;
        float[] out = new float[3];
        int[] level = new int[3];
        for (int corner = 0; corner < 8; corner++) {
            float weight = 1;
            for (int c = 0; c < 3; c++) {
                float position = rgb[c] * max;
                int low = (int) position;
                boolean up = (corner >> c & 1) == 1;
                level[c] = Math.min(up ? low + 1 : low, max);
                weight *= up ? position - low : 1 - (position - low);
            }
            int color = lookup[((level[2] / 8) * levels + level[1]) * width + (level[2] % 8) * levels + level[0]];
            for (int c = 0; c < 3; c++) {
                out[c] += weight * (color >> (16 - 8 * c) & 255) / 255f;
            }
        }
        System.arraycopy(out, 0, rgb, 0, 3);
    }
}
