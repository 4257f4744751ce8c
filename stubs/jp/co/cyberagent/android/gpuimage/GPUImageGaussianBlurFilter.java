// Stand-in for GPUImage's GPUImageGaussianBlurFilter: no GPU renderer is rebuilt; it only holds its parameters
// (blur size).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private float blurSize = 1.0f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
