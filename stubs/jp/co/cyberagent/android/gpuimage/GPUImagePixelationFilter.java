// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Replaces square blocks (1/40 of the shorter side, at least 2 px) by their average colour. */
public class GPUImagePixelationFilter extends GPUImageFilter {

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        int block = Math.max(2, Math.min(width, height) / 40);
        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                int bottom = Math.min(height, top + block), right = Math.min(width, left + block);
                int red = 0, green = 0, blue = 0, n = (bottom - top) * (right - left);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int color = pixels[y * width + x];
                        red += color >> 16 & 255;
                        green += color >> 8 & 255;
                        blue += color & 255;
                    }
                }
                int average = red / n << 16 | green / n << 8 | blue / n;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = pixels[y * width + x] & 0xff000000 | average;
                    }
                }
            }
        }
    }
}
