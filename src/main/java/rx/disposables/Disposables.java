package rx.disposables;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Utility methods to create Disposables.
 */
public final class Disposables {

  /**
   * Returns one shared instance, so every caller gets the same object.
   */
  public static Disposable empty() {
    return EmptyDisposable.INSTANCE;
  }

  public static Disposable emptyRunnable() {
    return fromRunnable(Functions.EMPTY_RUNNABLE);
  }

  /**
   * A null runnable is rejected immediately with a NullPointerException.
   */
  public static Disposable fromRunnable(Runnable runnable) {
    ObjectHelper.requireNonNull(runnable, "run is null");

    return new RunnableDisposable(runnable);
  }

}
