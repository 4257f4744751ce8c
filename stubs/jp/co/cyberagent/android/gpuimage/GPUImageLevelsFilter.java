// Stand-in for GPUImage's GPUImageLevelsFilter: no GPU renderer is rebuilt; it only holds its parameters
// (minimum, middle and maximum input level).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLevelsFilter extends GPUImageFilter {
    private float min = 0.0f;
    private float mid = 1.0f;
    private float max = 1.0f;

    public void setMin(float min, float mid, float max) {
        this.min = min;
        this.mid = mid;
        this.max = max;
    }
}
