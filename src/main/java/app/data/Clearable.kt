/*
 * Declares one operation for objects whose state can be cleared.
 */
package app.data

interface Clearable {
    fun clear()
}
