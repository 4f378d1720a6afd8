package random

import java.util.Random

/**
 * Implementation that takes its [java.util.Random] from [ImplStorage].
 */
public class ImplRandom() : RandomBase() {

    private val implStorage = ImplStorage()

    /**
     * A value from ImplStorage that is not a Random throws ClassCastException here.
     */
    override fun javaRandom(): Random = implStorage.get() as Random
}
