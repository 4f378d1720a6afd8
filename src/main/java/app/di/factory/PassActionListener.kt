/*
 * Callbacks that the pass list invokes with a pass id when a row or button is clicked.
 */
package app.di.factory

interface PassActionListener {
    fun onConnectPass(passId: String)

    fun onConnectTrip(passId: String, hasActiveTickets: Boolean)

    fun onActivatePass(passId: String)

    fun onShowPassDetails(passId: String)
}
