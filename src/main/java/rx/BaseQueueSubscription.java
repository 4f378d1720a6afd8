package rx;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for a fuseable queue that rejects all offer() calls and keeps
 * its state in the AtomicInteger.
 *
 * @param <T> the value type
 */
public abstract class BaseQueueSubscription<T> extends AtomicInteger implements io.reactivex.internal.fuseable.QueueDisposable<T> {

	private static final long serialVersionUID = -1001730202384742097L;

	/**
	 * Final so no subclass can accept queued values; data enters only through the subclass's own
	 * methods.
	 */
	@Override
	public final boolean offer(T e) {
		throw new UnsupportedOperationException("Should not be called");
	}

}
