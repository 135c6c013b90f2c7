// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Raises each colour channel to the power gamma. */
public class GPUImageGammaFilter extends GPUImageFilter {
    private final float gamma;

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] = (float) Math.pow(rgb[i], gamma);
    }
}
