// Stand-in for GPUImage's GPUImageKuwaharaFilter: no GPU renderer is rebuilt; it only holds its parameters
// (none that the app sets).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
}
