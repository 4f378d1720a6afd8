/*
 * Attaches one Throwable to another as suppressed, using a method found by reflection, and
 * supplies a random generator. Subclasses may override both methods.
 */
package hc

import kotlin.collections.ArraysKt
import java.lang.reflect.Method

open class a_2 {

    open fun a(cause: Throwable, exception: Throwable) {
        // If no addSuppressed taking a single Throwable was found, b is null and the call does
        // nothing.
        a_3.b?.let { method -> method.invoke(cause, exception) }
    }

    open fun b(): kotlin.random.Random = kotlin.random.FallbackThreadLocalRandom()

    // Looks up Throwable's suppression methods once by reflection.
    private object a_3 {
        @JvmField
        val b: Method?

        @JvmField
        val c: Method?

        init {
            val methods = Throwable::class.java.methods
            b = methods.find { it.name == "addSuppressed" && ArraysKt.singleOrNull(it.parameterTypes) == Throwable::class.java }
            c = methods.find { it.name == "getSuppressed" }
        }
    }

}
