/*
 * Turns a null String into an empty one and a null Boolean into false.
 */
package app.ui

internal fun String?.orEmpty(): String = this ?: ""

internal fun Boolean?.orFalse(): Boolean = this ?: false
