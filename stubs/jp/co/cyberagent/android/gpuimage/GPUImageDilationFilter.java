// Stand-in for GPUImage's GPUImageDilationFilter: no GPU renderer is rebuilt; it only holds its parameters
// (dilation radius).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDilationFilter extends GPUImageFilter {
    private int radius = 1;

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
