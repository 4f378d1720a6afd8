package rx.disposable;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractDisposable implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet makes dispose idempotent across threads; only the first caller triggers
        // onDispose.
        if (disposed.compareAndSet(false, true)) {
            // On the main thread cleanup runs inline. Either way isDisposed is already true before
            // onDispose runs.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                AndroidSchedulers.mainThread().b(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    /**
     * Implement this to perform actual cleanup work when disposing.
     * It runs directly when disposed on the main thread, otherwise it is
     * handed to the scheduler. It is called at most once.
     */
    protected abstract void onDispose();
}
