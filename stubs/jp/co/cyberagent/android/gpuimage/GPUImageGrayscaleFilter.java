// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Replaces each colour by its luminance. */
public class GPUImageGrayscaleFilter extends GPUImageFilter {

    @Override
    protected void filterColor(float[] rgb) {
        rgb[0] = rgb[1] = rgb[2] = luminance(rgb);
    }
}
