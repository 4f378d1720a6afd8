package app.pass

import com.google.gson.annotations.SerializedName

enum class RailNetwork {
    @SerializedName("eurail")
    EURAIL,

    @SerializedName("interrail")
    INTERRAIL;

    /**
     * Uses the constant's SerializedName value, or its name when it has no annotation.
     */
    val dataName: String
        get() = RailNetwork::class.java.getField(name).getAnnotation(SerializedName::class.java)?.value ?: name

    companion object {
        fun fromDataName(name: String?): RailNetwork? {
            // A null or unmatched name returns null.
            return values().find { it.dataName == name }
        }
    }
}
