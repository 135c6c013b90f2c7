// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Mixes in the luminance overlaid on the tint colour {r, g, b, a}, by the intensity. */
public class GPUImageMonochromeFilter extends GPUImageFilter {
    private final float intensity;
    private final float[] color;

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float luminance = luminance(rgb);
        for (int i = 0; i < 3; i++) {
            float tinted = luminance < 0.5f ? 2 * luminance * color[i] : 1 - 2 * (1 - luminance) * (1 - color[i]);
            rgb[i] += (tinted - rgb[i]) * intensity;
        }
    }
}
