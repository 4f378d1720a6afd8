package nl.obrorex.eurail.data.source.models

/**
 * An image of the image list: its full address, its key, and the file name (key with extension)
 * it is stored under.
 */
data class ImageModel(val url: String, val key: String, val fileName: String)
