// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Base filter: passes the image through unchanged. Subclasses override filterColor or filterPixels. */
public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** Filters width*height ARGB pixels in place; by default runs filterColor on each pixel and keeps alpha. */
    protected void filterPixels(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            rgb[0] = (color >> 16 & 255) / 255f;
            rgb[1] = (color >> 8 & 255) / 255f;
            rgb[2] = (color & 255) / 255f;
            filterColor(rgb);
            pixels[i] = color & 0xff000000 | channel(rgb[0]) << 16 | channel(rgb[1]) << 8 | channel(rgb[2]);
        }
    }

    /** Changes one colour in place, channels in 0..1. */
    protected void filterColor(float[] rgb) {
    }

    /** A 0..1 channel as a clamped 0..255 value. */
    static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255)));
    }

    static float luminance(float[] rgb) {
        return 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
    }
}
