/*
 * Returns its receiver unchanged, so it can serve as a pass-through function.
 */
package app.ui.ext

fun <T> T.identity(): T = this
