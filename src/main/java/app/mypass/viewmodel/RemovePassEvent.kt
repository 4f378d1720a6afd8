/*
 * Carries a single deleteTripToo flag with a pass-removal event.
 */
package app.mypass.viewmodel

data class RemovePassEvent(
    val deleteTripToo: Boolean
)
