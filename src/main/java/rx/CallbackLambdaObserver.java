package rx;

import ab.t_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer that calls the given callbacks and marks itself disposed
 * on a terminal event.
 * @param <T> the element type of the flow
 */
public final class CallbackLambdaObserver<T> extends AtomicReference<eb.b_2> implements t_2<T>, eb.b_2 {

	private static final long serialVersionUID = -7251123623727029452L;

	final gb.f_2<? super T> onNextConsumer;
	final gb.f_2<? super Throwable> onErrorConsumer;
	final gb.a_2 onCompleteAction;
	final gb.f_2<? super eb.b_2> onSubscribeConsumer;

	/**
	 * Constructs a CallbackLambdaObserver with all 4 callbacks being specified.
	 * @param onNextConsumer the consumer called with the upstream event values
	 * @param onErrorConsumer the consumer called with the upstream error
	 * @param onCompleteAction the runnable called when the upstream completes
	 * @param onSubscribeConsumer the consumer called with the Disposable sent through the onSubscribe callback
	 */
	public CallbackLambdaObserver(gb.f_2<? super T> onNextConsumer,
			gb.f_2<? super Throwable> onErrorConsumer,
			gb.a_2 onCompleteAction,
			gb.f_2<? super eb.b_2> onSubscribeConsumer) {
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
			lazySet(hb.c_2.DISPOSED);
			try {
				onCompleteAction.run();
			} catch (Throwable e) {
				fb.b_2.b(e);
				xb.a_2.r(e);
			}
		}
	}

	@Override
	public void b(eb.b_2 s) {
		// The subscribe callback runs only for the first upstream that setOnce accepts.
		if (hb.c_2.setOnce(this, s)) {
			try {
				onSubscribeConsumer.accept(this);
			} catch (Throwable e) {
				fb.b_2.b(e);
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
				fb.b_2.b(e);
				get().dispose();
				onError(e);
			}
		}
	}

	@Override
	public void dispose() {
		hb.c_2.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		return get() == hb.c_2.DISPOSED;
	}

	@Override
	public void onError(Throwable e) {
		if (!isDisposed()) {
			lazySet(hb.c_2.DISPOSED);
			try {
				onErrorConsumer.accept(e);
			} catch (Throwable ex) {
				fb.b_2.b(ex);
				xb.a_2.r(new fb.a_2(e, ex));
			}
		} else {
			// Errors after a terminal event or dispose() skip onErrorConsumer and go straight to
			// xb.a_2.r.
			xb.a_2.r(e);
		}
	}
}
