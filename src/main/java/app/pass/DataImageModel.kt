/*
 * Pairs a base64-encoded image with a pass id, travel id and version.
 */
package app.pass

data class DataImageModel(
        val passId: String,
        val travelId: Int,
        val version: String,
        val base64Image: String
)
