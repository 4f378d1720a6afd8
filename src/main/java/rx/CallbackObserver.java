package rx;

import ab.x_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A single observer that calls the given callbacks when the upstream
 * succeeds or fails.
 * 
 * @param <T> the element value type
 */
public final class CallbackObserver<T> extends AtomicReference<eb.b_2> implements x_2<T>, eb.b_2 {

	private static final long serialVersionUID = -7012088219455310787L;

	final gb.f_2<? super T> onNextConsumer;
	final gb.f_2<? super Throwable> onErrorConsumer;

	/**
	 * Constructs an CallbackObserver with the given callbacks.
	 * @param onNextConsumer the success callback
	 * @param onErrorConsumer the onError callback
	 */
	public CallbackObserver(gb.f_2<? super T> onNextConsumer, gb.f_2<? super Throwable> onErrorConsumer) {
		this.onNextConsumer = onNextConsumer;
		this.onErrorConsumer = onErrorConsumer;
	}

	@Override
	public void b(eb.b_2 d) {
		hb.c_2.setOnce(this, d);
	}

	@Override
	public void c(T t) {
		// Disposed state is set before the callback runs, so isDisposed() already returns true
		// inside onNextConsumer.
		lazySet(hb.c_2.DISPOSED);
		try {
			onNextConsumer.accept(t);
		} catch (Throwable e) {
			fb.b_2.b(e);
			xb.a_2.r(e);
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
		// Same order as c(): the observer is disposed before the consumer sees the error.
		lazySet(hb.c_2.DISPOSED);
		try {
			onErrorConsumer.accept(e);
		} catch (Throwable ex) {
			fb.b_2.b(ex);
			// Both the original error and the consumer's failure are passed together in fb.a_2, so
			// neither is lost.
			xb.a_2.r(new fb.a_2(e, ex));
		}
	}
}
