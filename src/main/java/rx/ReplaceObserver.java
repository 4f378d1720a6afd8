package rx;

import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Replaces the active disposable contained in an AtomicReference with
 * the given next disposable and forwards events downstream.
 * @param <T> the output value type
 */
public final class ReplaceObserver<T> implements SingleObserver<T> {
	/**
	 * Shared with the owner; each b() swaps the new disposable into it through io.reactivex.internal.disposables.DisposableHelper.replace.
	 */
	final AtomicReference<io.reactivex.disposables.Disposable> ref;
	final SingleObserver<? super T> downstream;

	/**
	 * Constructs a ReplaceObserver with the AtomicReference holding the active
	 * Disposable and the downstream observer to pass events to.
	 * @param ref the atomic reference to sync on
	 * @param downstream the downstream observer
	 */
	public ReplaceObserver(AtomicReference<io.reactivex.disposables.Disposable> ref, SingleObserver<? super T> downstream) {
		this.ref = ref;
		this.downstream = downstream;
	}

	@Override
	public void b(io.reactivex.disposables.Disposable d) {
		io.reactivex.internal.disposables.DisposableHelper.replace(ref, d);
	}

	@Override
	public void c(T t) {
		// Only c() and onError() reach downstream; it never receives b().
		downstream.c(t);
	}

	@Override
	public void onError(Throwable e) {
		downstream.onError(e);
	}
}
