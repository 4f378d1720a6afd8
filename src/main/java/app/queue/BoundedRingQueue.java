/*
 * A fixed-size ring buffer queue that keeps its elements in its own AtomicReferenceArray slots,
 * where a null slot means the slot is free. offer fills the slot at producerIndex and poll empties
 * the slot at consumerIndex. Both indices grow without bound and are masked down to a slot.
 * Neither side uses compare-and-set, so only one thread may offer and only one may poll at a time.
 * producerLimit lets offer skip the full check for a run of slots.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import io.reactivex.internal.util.Pow2;

public final class BoundedRingQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {
    private static final long serialVersionUID = -1296597691183856449L;
    /**
     * Read once from a system property, with a default of 4096; it caps the look-ahead distance.
     */
    private static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    long producerLimit;

    final int mask;
    final AtomicLong producerIndex;
    final AtomicLong consumerIndex;
    final int lookAheadStep;

    /**
     * Creates a BoundedRingQueue for the given capacity.
     *
     * @param capacity the requested capacity of the buffer
     */
    public BoundedRingQueue(int capacity) {
        super(Pow2.roundToPowerOfTwo(capacity));
        // The mask only works because the length is a power of two: a requested capacity of 10
        // becomes 16, which gives mask 15.
        mask = this.length() - 1;
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // This uses the requested capacity, not the rounded one. A capacity of 10 gives a step of
        // 2. Capacities below 4 give 0, so every offer then re-checks its own slot.
        lookAheadStep = Math.min(capacity / 4, maxLookaheadStep);
    }

    int calcElementOffset(long index) {
        // Example: index 17 with mask 15 gives slot 1.
        return (int) index & mask;
    }

    E lvElement(int offset) {
        return get(offset);
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) {
        }
    }

    void setConsumerIndex(long index) {
        consumerIndex.lazySet(index);
    }

    void soElement(int offset, E value) {
        lazySet(offset, value);
    }

    void setProducerIndex(long index) {
        producerIndex.lazySet(index);
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public boolean offer(E element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        long index = this.producerIndex.get();
        int offset = calcOffset(index, mask);

        // checks a slot further ahead so that the free slots in between need no check
        if (index >= this.producerLimit) {
            // With step 4, index 0 checks slot 4; if that slot is free, the limit becomes 4, and
            // offers at indices 0 to 3 write without checking.
            long lookAheadElementOffset = index + lookAheadStep;
            if (null == lvElement(calcOffset(lookAheadElementOffset, mask))) {
                this.producerLimit = lookAheadElementOffset;
            } else {
                // The far slot was occupied, so the current slot decides on its own: if it is
                // occupied, the queue is full.
                if (null != lvElement(offset)) {
                    return false;
                }
            }
        }

        // The element is written before the index moves on, so the index never points past an
        // unwritten slot.
        soElement(offset, element);
        setProducerIndex(index + 1L);
        return true;
    }

    @Override
    public E poll() {
        long index = this.consumerIndex.get();
        int offset = calcElementOffset(index);

        E e = lvElement(offset);
        if (null == e) {
            return null;
        }

        // Clearing the slot after reading it is what frees it for offer's null checks.
        setConsumerIndex(index + 1L);
        soElement(offset, null);
        return e;
    }

    int calcOffset(long index, int mask) {
        return (int) index & mask;
    }
}
