/*
 * Wraps an Observer so that signals arriving from several threads reach it one at a time and in
 * order. The thread that wins the emitting flag delivers its own signal directly and then drains
 * any signals that other threads queued in the meantime. Threads that find emitting already set
 * only append to the queue and return. Once a terminal signal is accepted, done blocks all further
 * signals, and a second error goes to RxJavaPlugins instead.
 */
package app.observer;

import io.reactivex.Observer;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

public final class SerializedObserver<T> implements Observer<T>, Disposable {

    final boolean delayError;
    Disposable upstream;
    final Observer<? super T> actual;
    /**
     * Guarded by this. It is true while a thread is delivering to actual, and it stays true after
     * a terminal signal so that nothing else is delivered.
     */
    boolean emitting;
    /**
     * Created lazily, with capacity 4, by the first signal that has to wait; null means nothing is
     * pending.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Volatile so the unlocked checks at the top of each signal method can skip the lock after
     * termination. The checks are repeated inside the lock because another thread may terminate in
     * between.
     */
    volatile boolean done;

    public SerializedObserver(Observer<? super T> actual) {
        this(actual, false);
    }

    public SerializedObserver(Observer<? super T> actual, boolean delayError) {
        this.actual = actual;
        this.delayError = delayError;
    }

    /**
     * Disposes the upstream {@link Disposable}.
     */
    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            // Passes this wrapper rather than the upstream, so dispose calls from downstream go
            // through it.
            actual.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        if (t == null) {
            this.upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock so that a slow or re-entrant downstream does not block other
        // threads; those threads queue their signals instead.
        actual.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    // done is set now, even though delivery is deferred, so later signals are
                    // ignored while the draining thread delivers the queued error.
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    if (delayError) {
                        q.add(err);
                    } else {
                        // setFirst overwrites the head of the queue, so the error is delivered
                        // first and the values still waiting are never replayed.
                        q.setFirst(err);
                    }
                    return;
                }
                done = true;
                emitting = true;
                reportError = false;
            }
        }

        // This is reached only when another thread terminated between the unlocked check and
        // taking the lock.
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        actual.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        actual.onComplete();
    }

    void drainLoop() {
        AppendOnlyLinkedArrayList<Object> q;
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    // Clearing emitting in the same locked block that finds the queue empty
                    // ensures no signal is left queued without a thread to drain it.
                    emitting = false;
                    return;
                }
                // The queue is taken and cleared under the lock, then replayed outside it, so new
                // signals collect in a fresh queue for the next pass.
                queue = null;
            }
            // accept returns true once it delivers a terminal signal; the loop then stops, and
            // emitting stays true.
            if (q.accept(actual)) {
                return;
            }
        }
    }
}
