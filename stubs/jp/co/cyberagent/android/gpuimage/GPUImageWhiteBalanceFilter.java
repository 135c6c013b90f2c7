// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Warms (red up, blue down) or cools by temperature (5000 neutral), and shifts green by tint (0 neutral). */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private final float warmth, greenShift;

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        warmth = (temperature < 5000 ? 0.0004f : 0.00006f) * (temperature - 5000) * 0.1f;
        greenShift = -tint / 1000f;
    }

    @Override
    protected void filterColor(float[] rgb) {
        rgb[0] += warmth;
        rgb[1] += greenShift;
        rgb[2] -= warmth;
    }
}
