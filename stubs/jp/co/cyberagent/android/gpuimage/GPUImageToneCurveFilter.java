// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Maps each channel through its curve, then through the composite curve. Curves come from a
 * Photoshop .acv file and are interpolated linearly between their points.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    /** Composite, red, green and blue tables of 256 entries each; identity until a file is read. */
    private final int[][] curves = new int[4][256];

    public GPUImageToneCurveFilter() {
        for (int[] curve : curves) {
            for (int i = 0; i < 256; i++) curve[i] = i;
        }
    }

    /** Reads the .acv data: int16 version, int16 curve count, per curve int16 point count and (output, input) pairs. */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream data = new DataInputStream(input);
            data.readShort();
            int count = Math.min(data.readShort(), 4);
            for (int c = 0; c < count; c++) {
                int points = data.readShort();
                int[] outputs = new int[points], inputs = new int[points];
                for (int p = 0; p < points; p++) {
                    outputs[p] = data.readShort();
                    inputs[p] = data.readShort();
                }
                if (points > 0) fillCurve(curves[c], inputs, outputs);
            }
            input.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable curve file", e);
        }
    }

    private static void fillCurve(int[] curve, int[] inputs, int[] outputs) {
        int last = inputs.length - 1;
        for (int x = 0, p = 0; x < 256; x++) {
            while (p < last && inputs[p + 1] <= x) p++;
            int value = outputs[p];
            if (x > inputs[p] && p < last) {
                value += (outputs[p + 1] - outputs[p]) * (x - inputs[p]) / (inputs[p + 1] - inputs[p]);
            }
            curve[x] = Math.max(0, Math.min(255, value));
        }
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] = curves[0][curves[i + 1][channel(rgb[i])]] / 255f;
    }
}
