// Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android:gpuimage 1.x): no GPU renderer is
// rebuilt; a filter only holds its parameters. Concrete filters extend this plain base class.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }
}
