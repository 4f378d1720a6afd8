/*
 * Completable operator that moves the subscription to its source onto a Scheduler. subscribeActual
 * hands the downstream observer a SubscribeOnObserver as its Disposable, then schedules that same
 * object as a Runnable. When it runs, it subscribes to the source with itself as the observer and
 * passes completion and errors straight through. The object tracks two disposables, the upstream
 * one received in onSubscribe and the scheduled task, and dispose() releases both.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source Completable on the specified scheduler.
 */
public final class CompletableSubscribeOn extends Completable {
    final CompletableSource source;
    final Scheduler scheduler;

    public CompletableSubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) {
        final SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        // onSubscribe comes before scheduling, so downstream can dispose even before the source
        // has been subscribed.
        observer.onSubscribe(parent);

        Disposable d = scheduler.scheduleDirect(parent);
        parent.task.a(d);
    }

    static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;

        final CompletableObserver downstream;

        /**
         * Created empty in the constructor; subscribeActual gives it the Disposable returned by
         * scheduleDirect, and dispose() disposes it.
         */
        final SequentialDisposable task;

        final CompletableSource source;

        SubscribeOnObserver(CompletableObserver downstream, CompletableSource source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce stores the source's Disposable only once; if dispose() already ran, the
            // incoming one is disposed right away.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Checks only the upstream reference held by this AtomicReference, not task.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread, so subscribing happens there; the source's signals
            // then arrive on whatever thread the source emits from.
            source.subscribe(this);
        }
    }
}
