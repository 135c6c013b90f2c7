// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Averages each pixel with its neighbours within a radius of twice the blur size (at least 1 px). */
public class GPUImageBoxBlurFilter extends GPUImageFilter {
    private final int radius;

    public GPUImageBoxBlurFilter(float blurSize) {
        radius = Math.max(1, Math.round(blurSize * 2));
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        blurLines(pixels, height, width, width, 1);
        blurLines(pixels, width, height, 1, width);
    }

    /** Box-blurs lines of the given length; lineStep and step are the index strides between lines and along one. */
    private void blurLines(int[] pixels, int lines, int length, int lineStep, int step) {
        int[] line = new int[length];
        int n = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) line[i] = pixels[l * lineStep + i * step];
            for (int i = 0; i < length; i++) {
                int red = 0, green = 0, blue = 0;
                for (int k = i - radius; k <= i + radius; k++) {
                    int color = line[Math.max(0, Math.min(length - 1, k))];
                    red += color >> 16 & 255;
                    green += color >> 8 & 255;
                    blue += color & 255;
                }
                pixels[l * lineStep + i * step] = line[i] & 0xff000000
                        | (red + n / 2) / n << 16 | (green + n / 2) / n << 8 | (blue + n / 2) / n;
            }
        }
    }
}
