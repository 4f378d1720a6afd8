/*
 * Callback that receives either a value or a close signal.
 */
package app.resources;

public interface ResultCallback<T> {
  void onValue(T v);

  void onClose();
}
