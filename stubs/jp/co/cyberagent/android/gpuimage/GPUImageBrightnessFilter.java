// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Adds the brightness to each colour channel; 0 keeps the image. */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    private final float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] += brightness;
    }
}
