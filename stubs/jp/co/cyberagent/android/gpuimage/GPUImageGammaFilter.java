// Stand-in for GPUImage's GPUImageGammaFilter: no GPU renderer is rebuilt; it only holds its parameters
// (gamma 0..3 (1.0 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {
    private float gamma = 1.0f;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}
