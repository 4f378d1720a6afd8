/*
 * Turns a callback-driven result into a blocking call. A latch of count one is released by a
 * value, an error or the no-argument signal, and blockingGet waits on it. It then rethrows a
 * stored error or returns the stored value, which is null when only the no-argument signal
 * arrived.
 */
package rx;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;

import java.util.concurrent.CountDownLatch;

/**
 * A blocking single, maybe and completable observer that waits for the
 * result on a {@link CountDownLatch}.
 * 
 * @param <T> the value type
 */
public final class BlockingSingleObserver<T> extends CountDownLatch
implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {

	/**
	 * Written before countDown and read after await, so the latch makes it visible to the waiting
	 * thread.
	 */
	T value;
	Throwable error;

	io.reactivex.disposables.Disposable upstream;

	volatile boolean cancelled;

	/**
	 * Constructs a BlockingSingleObserver.
	 */
	public BlockingSingleObserver() {
		// With a count of one, the first release opens the latch for good and later countDown
		// calls do nothing.
		super(1);
	}

	@Override
	public void a() {
		countDown();
	}

	@Override
	public void b(io.reactivex.disposables.Disposable d) {
		this.upstream = d;
		// Covers a cancel that happened before the disposable arrived, so that disposable is
		// disposed at once.
		if (cancelled) {
			d.dispose();
		}
	}

	@Override
	public void c(T t) {
		value = t;
		countDown();
	}

	public T blockingGet() {
		if (getCount() != 0) {
			try {
				io.reactivex.internal.util.BlockingHelper.verifyNonBlocking();
				await();
			} catch (InterruptedException ex) {
				// An interrupted wait disposes the upstream before the wrapped exception is
				// thrown, so the source stops for a caller that has given up.
				cancel();
				throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
			}
		}

		Throwable ex = error;
		if (ex != null) {
			throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
		}
		return value;
	}

	void cancel() {
		cancelled = true;
		io.reactivex.disposables.Disposable d = upstream;
		if (d != null) {
			d.dispose();
		}
	}

	@Override
	public void onError(Throwable e) {
		error = e;
		countDown();
	}

}
