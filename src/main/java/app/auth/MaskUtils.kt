/*
 * Masks a string by keeping its first eight characters in three groups joined by underscores. For
 * example, "abcdefghij" becomes "abc_def_gh". Input shorter than eight characters makes substring
 * throw, and the catch returns "".
 */
package app.auth

fun mask(appSyncKey: String): String = maskValue(value = appSyncKey)

// Keeps characters 0-2, 3-5 and 6-7, joined by underscores.
private fun maskValue(value: String): String {
    return try {
        if (value.isNotEmpty()) {
            "${value.substring(0..2)}_${value.substring(3..5)}_${value.substring(6..7)}"
        } else {
            ""
        }
    } catch (e: Throwable) {
        ""
    }
}
