// Stand-in for GPUImage's GPUImageVignetteFilter: no GPU renderer is rebuilt; it only holds its parameters
// (where the vignette starts).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private float vignetteStart = 0.3f;

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }
}
