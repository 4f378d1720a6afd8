package app.pass

import k9.c_2

enum class RailNetwork {
    @c_2("eurail")
    EURAIL,

    @c_2("interrail")
    INTERRAIL;

    /**
     * Uses the constant's c_2 value, or its name when it has no annotation.
     */
    val dataName: String
        get() = RailNetwork::class.java.getField(name).getAnnotation(c_2::class.java)?.value ?: name

    companion object {
        fun fromDataName(name: String?): RailNetwork? {
            // A null or unmatched name returns null.
            return values().find { it.dataName == name }
        }
    }
}
