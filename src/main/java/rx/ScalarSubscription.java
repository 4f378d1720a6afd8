package rx;

import io.reactivex.Observer;

/**
 * A fuseable queue disposable that emits a single value, completion or an
 * error to its observer, holds the value for polling in fused mode and
 * discards it once disposed.
 *
 * @param <T> the value type
 */
public class ScalarSubscription<T> extends BaseQueueSubscription<T> {

	private static final long serialVersionUID = -5502432239815349361L;

	protected T value;
	protected final Observer<? super T> subscriber;

	public ScalarSubscription(Observer<? super T> subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public final void clear() {
		lazySet(32);
		value = null;
	}

	@Override
	public void dispose() {
		set(4);
		value = null;
	}

	public final void onComplete() {
		// 54 = 2 + 4 + 16 + 32, so this returns in any of those states; only states 0 and 8 go on.
		if ((get() & 54) != 0) {
			return;
		}
		lazySet(2);
		subscriber.a();

	}

	public final void onNext(T value) {
		int state = get();
		if ((state & 54) != 0) {
			return;
		}

		Observer<? super T> s = subscriber;
		// State 8 comes from requestFusion; the value is kept for poll() and d(null) only signals
		// that it is ready.
		if (state == 8) {
			this.value = value;
			lazySet(16);
			s.d(null);
		} else {
			lazySet(2);
			s.d(value);
		}
		// Compares with 4 so a dispose() made during d() suppresses the completion call.
		if (get() != 4) {
			s.a();
		}
	}

	public final void onError(Throwable e) {
		if ((get() & 54) != 0) {
			io.reactivex.plugins.RxJavaPlugins.onError(e);
			return;
		}
		lazySet(2);
		subscriber.onError(e);
	}

	@Override
	public final boolean isDisposed() {
		return get() == 4;
	}

	@Override
	public final boolean isEmpty() {
		// Only state 16 holds an unpolled value; every other state counts as empty.
		return get() != 16;
	}

	@Override
	public final T poll() {
		if (get() == 16) {
			T v = value;
			value = null;
			lazySet(32);
			return v;
		}
		return null;
	}

	@Override
	public final int requestFusion(int requestedMode) {
		// Only mode bit 2 is accepted; returning 0 leaves the state unchanged.
		if ((requestedMode & 2) != 0) {
			lazySet(8);
			return 2;
		}
		return 0;
	}

}
