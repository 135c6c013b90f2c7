// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Mixes in the vignette colour by smoothstep(start, end, distance from the centre), with positions
 * in 0..1 of the width and height, so the image darkens toward the edges.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF center;
    private final float[] color;
    private final float start, end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float distance = (float) Math.hypot((x + 0.5f) / width - center.x, (y + 0.5f) / height - center.y);
                float t = Math.max(0, Math.min(1, (distance - start) / (end - start)));
                t = t * t * (3 - 2 * t);
                int color = pixels[y * width + x], result = color & 0xff000000;
                for (int i = 0; i < 3; i++) {
                    int shift = 16 - 8 * i, value = color >> shift & 255;
                    result |= Math.round(value + (this.color[i] * 255 - value) * t) << shift;
                }
                pixels[y * width + x] = result;
            }
        }
    }
}
