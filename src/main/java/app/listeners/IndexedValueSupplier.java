package app.listeners;

/**
 * A callback which supplies the value for an index
 */
public final class IndexedValueSupplier implements mc.a_2 {
  final ValueCallback provider;
  final int position;

  public IndexedValueSupplier(ValueCallback provider, int position) {
    this.provider = provider;
    this.position = position;
  }

  /**
   * Asks the provider for the value at the fixed position on every call; nothing is cached here.
   */
  @Override
  public bc.y_2 b() {
    return provider.valueAt(position);
  }

  public interface ValueCallback {
    bc.y_2 valueAt(int position);
  }
}
