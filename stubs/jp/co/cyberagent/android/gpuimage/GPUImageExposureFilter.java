// Stand-in for GPUImage's GPUImageExposureFilter: no GPU renderer is rebuilt; it only holds its parameters
// (exposure -10..10 (0.0 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure = 0.0f;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}
