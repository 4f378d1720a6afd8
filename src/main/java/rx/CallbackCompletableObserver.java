package rx;

import ab.d_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A completable observer that calls the provided callbacks.
 */
public final class CallbackCompletableObserver
extends AtomicReference<eb.b_2>
implements d_2, eb.b_2, gb.f_2<Throwable> {

	private static final long serialVersionUID = -4361286194466301354L;

	final gb.f_2<? super Throwable> onErrorConsumer;

	final gb.a_2 onCompleteAction;

	/**
	 * Creates a CallbackCompletableObserver that reports errors through
	 * {@link #accept(Throwable)}.
	 * @param onCompleteAction the completion callback
	 */
	public CallbackCompletableObserver(gb.a_2 onCompleteAction) {
		// Uses itself as the error consumer, so errors end up in accept(Throwable) below.
		this.onErrorConsumer = this;
		this.onCompleteAction = onCompleteAction;
	}

	/**
	 * Creates a CallbackCompletableObserver with the given actions.
	 * @param onErrorConsumer the throwable consumer
	 * @param onCompleteAction the completion callback
	 */
	public CallbackCompletableObserver(gb.f_2<? super Throwable> onErrorConsumer, gb.a_2 onCompleteAction) {
		this.onErrorConsumer = onErrorConsumer;
		this.onCompleteAction = onCompleteAction;
	}

	@Override
	public void a() {
		try {
			onCompleteAction.run();
		} catch (Throwable e) {
			fb.b_2.b(e);
			xb.a_2.r(e);
		}

		// Set after the callback, even when it threw, so isDisposed() only turns true once
		// handling is over.
		lazySet(hb.c_2.DISPOSED);
	}

	@Override
	public void b(eb.b_2 d) {
		// The reference this object holds is the upstream until a terminal event overwrites it
		// with DISPOSED.
		hb.c_2.setOnce(this, d);
	}

	@Override
	public void accept(Throwable throwable) {
		// The original throwable is wrapped in fb.d_2 before being handed to xb.a_2.r.
		xb.a_2.r(new fb.d_2(throwable));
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
		try {
			onErrorConsumer.accept(e);
		} catch (Throwable ex) {
			fb.b_2.b(ex);
			xb.a_2.r(ex);
		}

		lazySet(hb.c_2.DISPOSED);
	}

}
