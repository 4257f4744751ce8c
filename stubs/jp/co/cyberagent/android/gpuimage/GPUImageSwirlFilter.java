// Stand-in for GPUImage's GPUImageSwirlFilter: no GPU renderer is rebuilt; it only holds its parameters
// (swirl angle).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSwirlFilter extends GPUImageFilter {
    private float angle = 1.0f;

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
