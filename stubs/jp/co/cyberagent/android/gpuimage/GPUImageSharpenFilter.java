// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Sharpens with a 3x3 kernel: centre 1 + 4s, the four direct neighbours -s. */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private final float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        int[] source = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int centre = source[y * width + x];
                int up = source[Math.max(0, y - 1) * width + x], down = source[Math.min(height - 1, y + 1) * width + x];
                int left = source[y * width + Math.max(0, x - 1)], right = source[y * width + Math.min(width - 1, x + 1)];
                int result = centre & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int sum = (up >> shift & 255) + (down >> shift & 255) + (left >> shift & 255) + (right >> shift & 255);
                    float value = (centre >> shift & 255) * (1 + 4 * sharpness) - sum * sharpness;
                    result |= Math.max(0, Math.min(255, Math.round(value))) << shift;
                }
                pixels[y * width + x] = result;
            }
        }
    }
}
