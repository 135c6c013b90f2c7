// CPU stand-in for GPUImage's class of this name, kept in stubs/ because the real library is an
// OpenGL renderer that no registry serves.
package jp.co.cyberagent.android.gpuimage;

/** Plain smoothing (a box blur of radius 1) in place of the painterly Kuwahara filter. */
public class GPUImageKuwaharaFilter extends GPUImageBoxBlurFilter {

    public GPUImageKuwaharaFilter() {
        super(0.5f);
    }
}
