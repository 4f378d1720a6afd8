/*
 * Base class for Observers of T that holds the single upstream Disposable atomically, next to a
 * list of extra resources. Subclasses get onStart once a subscription is accepted, and disposing
 * ends the upstream and the resources together.
 */
package app.observer;

import io.reactivex.Observer;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public abstract class AbstractTypedResourceObserver<T> implements Observer<T>, Disposable {
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final ListCompositeDisposable resources = new ListCompositeDisposable();

    @Override
    public final void onSubscribe(Disposable d) {
        // Only the first Disposable is kept; setOnce disposes any later one, and onStart is then
        // skipped.
        if (EndConsumerHelper.setOnce(this.upstream, d, this.getClass())) {
            this.onStart();
        }
    }

    /**
     * Called once the single upstream {@link Disposable} is set via {@link #onSubscribe(Disposable)}.
     */
    protected void onStart() {
    }

    /**
     * Cancels the upstream's disposable and, if that succeeded, the resources.
     */
    @Override
    public final void dispose() {
        // DisposableHelper.dispose returns false when the upstream is already disposed, so
        // repeated calls dispose the resources at most once.
        if (DisposableHelper.dispose(upstream)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }
}
