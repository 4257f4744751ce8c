// Stand-in for GPUImage's GPUImageGrayscaleFilter: no GPU renderer is rebuilt; it only holds its parameters
// (nothing: it has no parameter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
