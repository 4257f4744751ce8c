// Stand-in for GPUImage's GPUImageSepiaFilter: no GPU renderer is rebuilt; it only holds its parameters
// (intensity).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    private float intensity = 1.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
