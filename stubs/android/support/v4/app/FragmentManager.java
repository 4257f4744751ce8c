// Stand-in for the old support library class that Glide 3.7.0 refers to (compile-time only; the
// app uses no support fragments).
package android.support.v4.app;

public abstract class FragmentManager {
}
