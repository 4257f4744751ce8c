// Stand-in for GPUImage's GPUImageEmbossFilter: no GPU renderer is rebuilt; it only holds its parameters
// (intensity).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImageFilter {
    private float intensity = 1.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
