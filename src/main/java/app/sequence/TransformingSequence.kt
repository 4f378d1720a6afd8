/*
 * Lazily applies a transformer to each element of a wrapped sequence. Every iterator call starts a
 * fresh pass over the source and recomputes each value on next, with nothing cached.
 */
package app.sequence

class TransformingSequence<T, R>(private val sequence: Sequence<T>, 
                                 private val transformer: (T) -> R) : Sequence<R> {

    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> =
        FlattenSequence(sequence, transformer, iterator)

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next() = transformer(iterator.next())
    }
}
