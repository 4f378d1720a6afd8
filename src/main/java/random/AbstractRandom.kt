package random

import platform.PlatformHolder
import java.io.Serializable

public abstract class AbstractRandom {

    public abstract fun nextBits(): Int

    public abstract fun nextInt(until: Int): Int

    /**
     * Default instance; delegates to the generator supplied by [PlatformHolder].
     */
    public companion object Default : AbstractRandom(), Serializable {
        /**
         * Resolved once, when the companion is initialised. Every call then shares this generator.
         */
        private val defaultRandom: AbstractRandom = PlatformHolder.defaultRandom()

        override fun nextBits(): Int = defaultRandom.nextBits()

        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)

        // Serialized as a marker object that resolves back to this instance.
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            /**
             * A fixed version keeps old serialized markers readable.
             */
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }
    }
}
