/*
 * Tracks a set of Disposables so they can be disposed together. The set is created lazily on the
 * first add and guarded by this object's lock, and the volatile flag lets calls skip the lock once
 * disposed. After dispose(), every add disposes its argument at once and returns false, while
 * clear() empties the set but keeps accepting additions.
 */
package rx.disposables;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

  /**
   * Null until the first add, and again after clear or dispose.
   */
  OpenHashSet<Disposable> disposables;

  volatile boolean disposed;

  @Override
  public boolean remove(Disposable resource) {
    // The resource is disposed only if delete found it; delete itself just unlinks it.
    if (delete(resource)) {
      resource.dispose();
      return true;
    }
    return false;
  }

  @Override
  public boolean add(Disposable resource) {
    // The disposed flag is checked outside the lock as a fast path, then again inside, because
    // another thread may dispose in between.
    ObjectHelper.requireNonNull(resource, "disposable is null");
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          OpenHashSet<Disposable> set = disposables;
          if (set == null) {
            set = new OpenHashSet<Disposable>();
            disposables = set;
          }

          set.add(resource);
          return true;
        }
      }
    }
    // Reached only when already disposed, so the resource is not left running untracked.
    resource.dispose();
    return false;
  }

  @Override
  public boolean delete(Disposable resource) {
    ObjectHelper.requireNonNull(resource, "disposables is null");
    if (disposed) {
      return false;
    }
    synchronized (this) {
      if (disposed) {
        return false;
      }

      OpenHashSet<Disposable> set = disposables;
      return set != null && set.remove(resource);
    }
  }

  /**
   * Removes and disposes all Disposables from the CompositeDisposable, but does not
   * dispose the CompositeDisposable.
   */
  public void clear() {
    if (disposed) {
      return;
    }

    OpenHashSet<Disposable> set;
    synchronized (this) {
      if (disposed) {
        return;
      }

      set = disposables;
      disposables = null;
    }

    // Disposal runs after the lock is released, so child dispose callbacks don't run while this
    // object's lock is held.
    disposeAll(set);
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    OpenHashSet<Disposable> set;
    synchronized (this) {
      if (disposed) {
        return;
      }

      disposed = true;
      set = disposables;
      disposables = null;
    }

    disposeAll(set);
  }

  void disposeAll(OpenHashSet<Disposable> set) {
    if (set == null) {
      return;
    }
    List<Throwable> errors = null;

    Object[] array = set.keys();
    for (Object o : array) {
      // The instanceof check also skips null slots in the keys array.
      if (o instanceof Disposable) {

        try {
          ((Disposable) o).dispose();
        } catch (Throwable ex) {
          // Fatal errors are rethrown at once, ending the loop; other errors are collected so
          // every remaining child still gets disposed.
          Exceptions.throwIfFatal(ex);
          if (errors == null) {
            errors = new ArrayList<Throwable>();
          }
          errors.add(ex);
        }
      }
    }
    if (errors != null) {
      // A single error is rethrown as is, or wrapped if it is checked; several become one
      // CompositeException.
      if (errors.size() == 1) {
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
