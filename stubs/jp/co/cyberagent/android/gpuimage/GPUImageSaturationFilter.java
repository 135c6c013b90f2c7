// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Mixes each colour with its luminance: 0 is grey, 1 keeps the image, above 1 saturates. */
public class GPUImageSaturationFilter extends GPUImageFilter {
    private final float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float luminance = luminance(rgb);
        for (int i = 0; i < 3; i++) rgb[i] = luminance + (rgb[i] - luminance) * saturation;
    }
}
