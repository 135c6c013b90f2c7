// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Mixes the sepia colour matrix in by the intensity. */
public class GPUImageSepiaFilter extends GPUImageFilter {
    private final float intensity;

    public GPUImageSepiaFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float r = rgb[0], g = rgb[1], b = rgb[2];
        float[] sepia = {0.3588f * r + 0.7044f * g + 0.1368f * b, 0.2990f * r + 0.5870f * g + 0.1140f * b,
                0.2392f * r + 0.4696f * g + 0.0912f * b};
        for (int i = 0; i < 3; i++) rgb[i] += (sepia[i] - rgb[i]) * intensity;
    }
}
