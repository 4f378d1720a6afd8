package rx;

import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A single observer that calls the given callbacks when the upstream
 * succeeds or fails.
 * 
 * @param <T> the element value type
 */
public final class CallbackObserver<T> extends AtomicReference<io.reactivex.disposables.Disposable> implements SingleObserver<T>, io.reactivex.disposables.Disposable {

	private static final long serialVersionUID = -7012088219455310787L;

	final io.reactivex.functions.Consumer<? super T> onNextConsumer;
	final io.reactivex.functions.Consumer<? super Throwable> onErrorConsumer;

	/**
	 * Constructs an CallbackObserver with the given callbacks.
	 * @param onNextConsumer the success callback
	 * @param onErrorConsumer the onError callback
	 */
	public CallbackObserver(io.reactivex.functions.Consumer<? super T> onNextConsumer, io.reactivex.functions.Consumer<? super Throwable> onErrorConsumer) {
		this.onNextConsumer = onNextConsumer;
		this.onErrorConsumer = onErrorConsumer;
	}

	@Override
	public void b(io.reactivex.disposables.Disposable d) {
		io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
	}

	@Override
	public void c(T t) {
		// Disposed state is set before the callback runs, so isDisposed() already returns true
		// inside onNextConsumer.
		lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
		try {
			onNextConsumer.accept(t);
		} catch (Throwable e) {
			io.reactivex.exceptions.Exceptions.throwIfFatal(e);
			io.reactivex.plugins.RxJavaPlugins.onError(e);
		}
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
		// Same order as c(): the observer is disposed before the consumer sees the error.
		lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
		try {
			onErrorConsumer.accept(e);
		} catch (Throwable ex) {
			io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
			// Both the original error and the consumer's failure are passed together in io.reactivex.exceptions.CompositeException, so
			// neither is lost.
			io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(e, ex));
		}
	}
}
