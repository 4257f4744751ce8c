// Stand-in for GPUImage's GPUImageToonFilter: no GPU renderer is rebuilt; it only holds its parameters
// (line size).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToonFilter extends GPUImageFilter {
    private float lineSize = 1.0f;

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }
}
