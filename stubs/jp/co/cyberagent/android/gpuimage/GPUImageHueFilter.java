// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Rotates the hue by an angle in degrees, turning each colour about the grey axis. */
public class GPUImageHueFilter extends GPUImageFilter {
    private final float same, minus, plus;

    public GPUImageHueFilter(float hue) {
        double angle = Math.toRadians(hue);
        float cos = (float) Math.cos(angle), sin = (float) (Math.sin(angle) / Math.sqrt(3));
        same = cos + (1 - cos) / 3;
        minus = (1 - cos) / 3 - sin;
        plus = (1 - cos) / 3 + sin;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float r = rgb[0], g = rgb[1], b = rgb[2];
        rgb[0] = same * r + minus * g + plus * b;
        rgb[1] = plus * r + same * g + minus * b;
        rgb[2] = minus * r + plus * g + same * b;
    }
}
