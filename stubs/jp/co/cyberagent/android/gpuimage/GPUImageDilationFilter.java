// Stand-in for GPUImage's GPUImageDilationFilter: no GPU renderer is rebuilt; it only holds its parameters
// (none that the app sets).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDilationFilter extends GPUImageFilter {
}
