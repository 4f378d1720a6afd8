package rx;

import io.reactivex.CompletableObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A completable observer that calls the provided callbacks.
 */
public final class CallbackCompletableObserver
extends AtomicReference<io.reactivex.disposables.Disposable>
implements CompletableObserver, io.reactivex.disposables.Disposable, io.reactivex.functions.Consumer<Throwable> {

	private static final long serialVersionUID = -4361286194466301354L;

	final io.reactivex.functions.Consumer<? super Throwable> onErrorConsumer;

	final io.reactivex.functions.Action onCompleteAction;

	/**
	 * Creates a CallbackCompletableObserver that reports errors through
	 * {@link #accept(Throwable)}.
	 * @param onCompleteAction the completion callback
	 */
	public CallbackCompletableObserver(io.reactivex.functions.Action onCompleteAction) {
		// Uses itself as the error consumer, so errors end up in accept(Throwable) below.
		this.onErrorConsumer = this;
		this.onCompleteAction = onCompleteAction;
	}

	/**
	 * Creates a CallbackCompletableObserver with the given actions.
	 * @param onErrorConsumer the throwable consumer
	 * @param onCompleteAction the completion callback
	 */
	public CallbackCompletableObserver(io.reactivex.functions.Consumer<? super Throwable> onErrorConsumer, io.reactivex.functions.Action onCompleteAction) {
		this.onErrorConsumer = onErrorConsumer;
		this.onCompleteAction = onCompleteAction;
	}

	@Override
	public void a() {
		try {
			onCompleteAction.run();
		} catch (Throwable e) {
			io.reactivex.exceptions.Exceptions.throwIfFatal(e);
			io.reactivex.plugins.RxJavaPlugins.onError(e);
		}

		// Set after the callback, even when it threw, so isDisposed() only turns true once
		// handling is over.
		lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
	}

	@Override
	public void b(io.reactivex.disposables.Disposable d) {
		// The reference this object holds is the upstream until a terminal event overwrites it
		// with DISPOSED.
		io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
	}

	@Override
	public void accept(Throwable throwable) {
		// The original throwable is wrapped in io.reactivex.exceptions.OnErrorNotImplementedException before being handed to io.reactivex.plugins.RxJavaPlugins.onError.
		io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(throwable));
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
		try {
			onErrorConsumer.accept(e);
		} catch (Throwable ex) {
			io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
			io.reactivex.plugins.RxJavaPlugins.onError(ex);
		}

		lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
	}

}
