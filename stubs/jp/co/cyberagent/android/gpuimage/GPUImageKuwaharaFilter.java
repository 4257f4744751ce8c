// Stand-in for GPUImage's GPUImageKuwaharaFilter: no GPU renderer is rebuilt; it only holds its parameters
// (radius).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
    private int radius = 3;

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
