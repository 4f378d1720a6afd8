package rx.disposables;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Utility methods to create Disposables.
 */
public final class Disposables {

  /**
   * Returns a new, non-disposed instance on every call.
   */
  public static Disposable empty() {
    return fromRunnable(Functions.EMPTY_RUNNABLE);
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
