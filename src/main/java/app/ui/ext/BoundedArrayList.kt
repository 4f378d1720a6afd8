package app.ui.ext

import app.ui2.Logger

/**
 * An ArrayList with a maximum capacity. When a new item is added to the list and that extra
 * item would take the list past it's max capacity, the first item is automatically removed.
 */
class BoundedArrayList<E>(capacity: Int) : ArrayList<E>() {

    /**
     * Capacities below 1 are raised to 1.
     */
    private val capacity: Int = if (capacity < 1) 1 else capacity

    private fun removeOldestIfFull() {
        try {
            if (this.size >= capacity) {
                removeAt(0)
            }
        } catch (t: Exception) {
            Logger.errorWithCause(t, "Issue when deleting first item. Should not be possible")
        }
    }

    /**
     * Synchronized so the remove-then-add pair runs as one step per call.
     */
    @Synchronized
    override fun add(element: E): Boolean {
        // Making room first keeps a single add within capacity, e.g. capacity 3 holding [a,b,c]
        // plus d gives [b,c,d].
        removeOldestIfFull()
        return super.add(element)
    }

    @Synchronized
    override fun addAll(elements: Collection<E>): Boolean {
        removeOldestIfFull()
        val changed = super.addAll(elements)
        while (this.size > capacity) {
            removeAt(0)
        }
        return changed
    }

    @Synchronized
    override fun add(index: Int, element: E) {
        // The end position appends as add(element) does; removing first would put it past the end.
        if (index == size) {
            add(element)
            return
        }
        // The index applies after the oldest item is removed, so positions shift down by one when
        // full.
        removeOldestIfFull()
        super.add(index, element)
    }

    @Synchronized
    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        if (index == size) return addAll(elements)
        removeOldestIfFull()
        val changed = super.addAll(index, elements)
        while (this.size > capacity) {
            removeAt(0)
        }
        return changed
    }
}
