package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import qc.RandomProvider

/**
 * Hands out the calling thread's instance; it must not be shared across threads.
 */
class ThreadLocalRandomProvider : RandomProvider() {

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }

}
