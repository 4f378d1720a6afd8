package rx;

import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer that calls the given callbacks and marks itself disposed
 * on a terminal event.
 * @param <T> the element type of the flow
 */
public final class CallbackLambdaObserver<T> extends AtomicReference<io.reactivex.disposables.Disposable> implements Observer<T>, io.reactivex.disposables.Disposable {

	private static final long serialVersionUID = -7251123623727029452L;

	final io.reactivex.functions.Consumer<? super T> onNextConsumer;
	final io.reactivex.functions.Consumer<? super Throwable> onErrorConsumer;
	final io.reactivex.functions.Action onCompleteAction;
	final io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribeConsumer;

	/**
	 * Constructs a CallbackLambdaObserver with all 4 callbacks being specified.
	 * @param onNextConsumer the consumer called with the upstream event values
	 * @param onErrorConsumer the consumer called with the upstream error
	 * @param onCompleteAction the runnable called when the upstream completes
	 * @param onSubscribeConsumer the consumer called with the Disposable sent through the onSubscribe callback
	 */
	public CallbackLambdaObserver(io.reactivex.functions.Consumer<? super T> onNextConsumer,
			io.reactivex.functions.Consumer<? super Throwable> onErrorConsumer,
			io.reactivex.functions.Action onCompleteAction,
			io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribeConsumer) {
		this.onNextConsumer = onNextConsumer;
		this.onErrorConsumer = onErrorConsumer;
		this.onCompleteAction = onCompleteAction;
		this.onSubscribeConsumer = onSubscribeConsumer;
	}

	@Override
	public void a() {
		if (!isDisposed()) {
			// Disposed state is set before the action runs, so a second a() or a later onError()
			// takes the other branch.
			lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
			try {
				onCompleteAction.run();
			} catch (Throwable e) {
				io.reactivex.exceptions.Exceptions.throwIfFatal(e);
				io.reactivex.plugins.RxJavaPlugins.onError(e);
			}
		}
	}

	@Override
	public void b(io.reactivex.disposables.Disposable s) {
		// The subscribe callback runs only for the first upstream that setOnce accepts.
		if (io.reactivex.internal.disposables.DisposableHelper.setOnce(this, s)) {
			try {
				onSubscribeConsumer.accept(this);
			} catch (Throwable e) {
				io.reactivex.exceptions.Exceptions.throwIfFatal(e);
				// If the subscribe callback fails, the upstream is disposed first and the failure
				// then goes through onError().
				s.dispose();
				onError(e);
			}
		}
	}

	@Override
	public void d(T t) {
		if (!isDisposed()) {
			try {
				onNextConsumer.accept(t);
			} catch (Throwable e) {
				io.reactivex.exceptions.Exceptions.throwIfFatal(e);
				get().dispose();
				onError(e);
			}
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
		if (!isDisposed()) {
			lazySet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
			try {
				onErrorConsumer.accept(e);
			} catch (Throwable ex) {
				io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
				io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(e, ex));
			}
		} else {
			// Errors after a terminal event or dispose() skip onErrorConsumer and go straight to
			// io.reactivex.plugins.RxJavaPlugins.onError.
			io.reactivex.plugins.RxJavaPlugins.onError(e);
		}
	}
}
