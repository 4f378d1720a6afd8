/*
 * Supplies the calling thread's ThreadLocalRandom on each call, so every thread gets its own
 * generator instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomProvider : AbstractPlatformRandom() {

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }

}
