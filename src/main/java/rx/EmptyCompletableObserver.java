package rx;

import io.reactivex.CompletableObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A completable observer that ignores completion and routes errors
 * to the global error handler.
 */
public final class EmptyCompletableObserver
extends AtomicReference<io.reactivex.disposables.Disposable> implements CompletableObserver, io.reactivex.disposables.Disposable {

	private static final long serialVersionUID = -7545121636549663526L;

	@Override
	public void a() {
		// Completion passes nothing on; it only marks this observer disposed.
		lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
	}

	@Override
	public void b(io.reactivex.disposables.Disposable d) {
		io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
	}

	@Override
	public void dispose() {
		io.reactivex.internal.disposables.DisposableHelper.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		return get() == io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
	}

	@Override
	public void onError(Throwable e) {
		lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
		// Disposed first, then the error is wrapped in io.reactivex.exceptions.OnErrorNotImplementedException before it reaches io.reactivex.plugins.RxJavaPlugins.onError.
		io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(e));
	}

}
