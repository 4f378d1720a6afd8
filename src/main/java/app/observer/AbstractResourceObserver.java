/*
 * Base class for Completable observers that keeps its one upstream Disposable in an atomic
 * reference and lets subclasses react once that Disposable arrives. Disposing swaps in the shared
 * DISPOSED marker, which isDisposed then checks for.
 */
package app.observer;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public abstract class AbstractResourceObserver implements CompletableObserver, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable. Any later one is disposed rather than stored,
        // and onStart does not run again.
        if (EndConsumerHelper.setOnce(this.upstream, d, getClass())) {
            onStart();
        }
    }

    /**
     * Called once the single upstream {@link Disposable} is set via {@link #onSubscribe(Disposable)}.
     */
    protected void onStart() {

    }

    /**
     * Cancels the upstream's disposable.
     */
    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
