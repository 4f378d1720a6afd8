/*
 * Each subscription wraps the observer in a CallableObserver and subscribes it to the source. On
 * completion the value comes from callable when callable is non-null, and otherwise from
 * defaultValue. A null result becomes a NullPointerException error instead of a success.
 */
package completable;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

/**
 * Subscribes to a CompletableSource and, once it completes, signals a value
 * from a Callable or a default value; errors are passed on.
 *
 * @param <T> the value type
 */
public final class SingleFromCallable<T> extends Single<T> {
    final T defaultValue;

    final Callable<? extends T> callable;

    final CompletableSource source;

    public SingleFromCallable(CompletableSource source, Callable<? extends T> callable, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new CallableObserver(observer));
    }

    /**
     * Inner, non-static class, so it reads callable and defaultValue from the enclosing
     * SingleFromCallable.
     */
    final class CallableObserver implements CompletableObserver {
        private final SingleObserver<? super T> downstream;

        CallableObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            T v;

            if (callable != null) {
                try {
                    v = callable.call();
                } catch (Throwable e) {
                    // Fatal errors such as VirtualMachineError are rethrown here rather than sent
                    // downstream; every other failure becomes onError.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }
            } else {
                v = defaultValue;
            }

            // Example: with a null callable and a null defaultValue the observer gets onError with
            // a NullPointerException; with a callable that returns 5 it gets onSuccess(5).
            if (v == null) {
                downstream.onError(new NullPointerException("The value supplied is null"));
            } else {
                downstream.onSuccess(v);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's Disposable is passed straight down, so disposing the Single disposes
            // the source subscription.
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
