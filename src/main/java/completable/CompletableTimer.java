/*
 * Completable that completes after a delay on a Scheduler. subscribeActual gives the observer a
 * TimerDisposable, then schedules that same object to call onComplete once the delay has elapsed.
 * Disposing it disposes the scheduled task.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Signals completion after the specified delay.
 */
public final class CompletableTimer extends Completable {
    final long delay;
    final TimeUnit unit;
    final Scheduler scheduler;

    public CompletableTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) {
        TimerDisposable parent = new TimerDisposable(observer);
        observer.onSubscribe(parent);

        // If the observer has already disposed, DisposableHelper.replace disposes the new
        // scheduled task instead of keeping it, so the pending run is cancelled. Example: a delay
        // of 2 with TimeUnit.SECONDS makes run() fire about two seconds after subscribe.
        parent.replace(scheduler.scheduleDirect(parent, delay, unit));
    }

    static final class TimerDisposable extends AtomicReference<Disposable>
    implements Disposable, Runnable {

        private static final long serialVersionUID = 3167244060586201109L;

        final CompletableObserver downstream;

        TimerDisposable(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        void replace(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // Only completion is signalled; this operator has no error path.
            downstream.onComplete();
        }
    }
}
