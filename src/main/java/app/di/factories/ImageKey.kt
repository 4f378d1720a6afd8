package app.di.factories

data class ImageKey(
    val passId: String,
    val travelId: Int,
    val version: String? = null
) {
    // stored keys have the form passId#travelId#version
    private val prefix = "$passId#$travelId#"

    fun getFullKey() = prefix + version
    fun getPrefix() = prefix
}
