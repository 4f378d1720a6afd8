/*
 * An unbounded linked queue. offer swaps a new node into producerNode and then links the previous
 * node to it, while poll follows the next link from consumerNode. consumerNode always points at a
 * node whose value has already been taken, starting with an empty stub, so equal producer and
 * consumer nodes mean the queue is empty. getAndSet lets several threads offer at once, but poll
 * uses a plain read and lazySet, so only one thread may poll.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.fuseable.SimplePlainQueue;

public final class LinkedQueue<T> implements SimplePlainQueue<T> {
    private final AtomicReference<LinkedNode<T>> producerNode;
    private final AtomicReference<LinkedNode<T>> consumerNode;

    public LinkedQueue() {
        this.producerNode = new AtomicReference<>();
        this.consumerNode = new AtomicReference<>();
        // Both ends share one stub node, which is the empty state.
        LinkedNode<T> node = new LinkedNode<>();
        setConsumerNode(node);
        xchgProducerNode(node);
    }

    LinkedNode<T> lvConsumerNode() {
        return consumerNode.get();
    }

    LinkedNode<T> getConsumerNode() {
        return consumerNode.get();
    }

    LinkedNode<T> getProducerNode() {
        return producerNode.get();
    }

    @Override
    public void clear() {
        // Stops when poll returns null, or when the last poll left the queue empty.
        while (poll() != null && !isEmpty()) {
        }
    }

    void setConsumerNode(LinkedNode<T> node) {
        consumerNode.lazySet(node);
    }

    LinkedNode<T> xchgProducerNode(LinkedNode<T> node) {
        return producerNode.getAndSet(node);
    }

    @Override
    public boolean isEmpty() {
        return getConsumerNode() == getProducerNode();
    }

    @Override
    public boolean offer(T element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        LinkedNode<T> newNode = new LinkedNode<>(element);
        // Between the swap and setNext, the old node has no next link yet; poll waits out that
        // gap.
        xchgProducerNode(newNode).setNext(newNode);
        return true;
    }

    @Override
    public T poll() {
        LinkedNode<T> consumer = lvConsumerNode();
        LinkedNode<T> next = consumer.getNext();
        if (next != null) {
            // The value is cleared because next becomes the new stub and would otherwise keep the
            // element reachable.
            T value = next.getAndClearValue();
            setConsumerNode(next);
            return value;
        }

        if (consumer != getProducerNode()) {
            // a producer has swapped in a new node but not linked it yet; wait for the link
            do {
                next = consumer.getNext();
            } while (next == null);
            T value = next.getAndClearValue();
            setConsumerNode(next);
            return value;
        } else {
            // The nodes are equal and there is no link, so the queue is empty.
            return null;
        }
    }

    /**
     * A node whose AtomicReference value is its next link; the element is set in the constructor,
     * before offer links the node with lazySet.
     */
    static final class LinkedNode<E> extends AtomicReference<LinkedNode<E>> {

        private static final long serialVersionUID = 2404266111789071508L;
        private E value;

        LinkedNode() {
        }

        LinkedNode(E val) {
            setValue(val);
        }

        public E getAndClearValue() {
            E e = getValue();
            setValue(null);
            return e;
        }

        public E getValue() {
            return value;
        }

        public LinkedNode<E> getNext() {
            return get();
        }

        public void setNext(LinkedNode<E> node) {
            lazySet(node);
        }

        public void setValue(E value) {
            this.value = value;
        }
    }
}
