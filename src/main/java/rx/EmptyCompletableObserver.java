package rx;

import ab.d_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A completable observer that ignores completion and routes errors
 * to the global error handler.
 */
public final class EmptyCompletableObserver
extends AtomicReference<eb.b_2> implements d_2, eb.b_2 {

	private static final long serialVersionUID = -7545121636549663526L;

	@Override
	public void a() {
		// Completion passes nothing on; it only marks this observer disposed.
		lazySet(hb.c_2.DISPOSED);
	}

	@Override
	public void b(eb.b_2 d) {
		hb.c_2.setOnce(this, d);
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
		lazySet(hb.c_2.DISPOSED);
		// Disposed first, then the error is wrapped in fb.d_2 before it reaches xb.a_2.r.
		xb.a_2.r(new fb.d_2(e));
	}

}
