/*
 * Implements Kotlin's raw Function0, so it fits where a no-argument Kotlin function is expected;
 * invoke calls the ValueCallback with the fixed position and returns its Unit.
 */
package app.listeners;

/**
 * A callback which supplies the value for an index
 */
public final class IndexedValueSupplier implements kotlin.jvm.functions.Function0 {
  final ValueCallback provider;
  final int position;

  public IndexedValueSupplier(ValueCallback provider, int position) {
    this.provider = provider;
    this.position = position;
  }

  @Override
  public kotlin.Unit invoke() {
    return provider.valueAt(position);
  }

  public interface ValueCallback {
    kotlin.Unit valueAt(int position);
  }
}
