package rx;

import ab.d_2;
import ab.m_2;
import ab.x_2;

import java.util.concurrent.CountDownLatch;

/**
 * A blocking single, maybe and completable observer that waits for the
 * result on a {@link CountDownLatch}.
 * 
 * @param <T> the value type
 */
public final class BlockingSingleObserver<T> extends CountDownLatch
implements x_2<T>, d_2, m_2<T> {

	T value;
	Throwable error;

	eb.b_2 upstream;

	volatile boolean cancelled;

	/**
	 * Constructs a BlockingSingleObserver.
	 */
	public BlockingSingleObserver() {
		// Count of one: whichever of a(), c() or onError() arrives first releases the waiting
		// thread.
		super(1);
	}

	@Override
	public void a() {
		countDown();
	}

	@Override
	public void b(eb.b_2 d) {
		this.upstream = d;
		// cancel() may run before b() delivers the upstream; this disposes it as soon as it
		// arrives.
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
		// Once the count is zero the wait is skipped, so repeated calls return the stored result
		// at once.
		if (getCount() != 0) {
			try {
				vb.e_2.a();
				await();
			} catch (InterruptedException ex) {
				// On interrupt the upstream is disposed before the exception is rethrown.
				cancel();
				throw vb.h_2.c(ex);
			}
		}

		Throwable ex = error;
		if (ex != null) {
			throw vb.h_2.c(ex);
		}
		return value;
	}

	void cancel() {
		cancelled = true;
		eb.b_2 d = upstream;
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
