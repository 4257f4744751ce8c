// Stand-in for GPUImage's GPUImageBulgeDistortionFilter: no GPU renderer is rebuilt; it only holds its parameters
// (radius and scale of the bulge).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBulgeDistortionFilter extends GPUImageFilter {
    private float radius = 0.25f;
    private float scale = 0.5f;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
