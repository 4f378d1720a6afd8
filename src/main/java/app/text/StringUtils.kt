package app.text

/**
 * Small string helpers.
 */
object StringUtils {

    /**
     * The first character of the text, or an empty string for null or empty text.
     */
    @JvmStatic
    fun firstChar(text: String?): String = text?.firstOrNull()?.toString() ?: ""
}
