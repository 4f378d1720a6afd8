/*
 * Disposable that holds one non-null value; disposing swaps it for null and passes the old value
 * to onDispose, so null in the reference means disposed.
 */
package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

  private static final long serialVersionUID = 6537757548749041217L;

  ReferenceDisposable(T value) {
    super(ObjectHelper.requireNonNull(value, "value is null"));
  }

  @Override
  public final void dispose() {
    if (get() != null) {
      // getAndSet lets only one of several concurrent callers see the value, so onDispose runs at
      // most once.
      T value = getAndSet(null);
      if (value != null) {
        onDispose(value);
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return get() == null;
  }

  protected abstract void onDispose(T value);
}
