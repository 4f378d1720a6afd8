/*
 * Connectivity state: idle, ready, or needed, with hours offline, hours left to go online and a
 * multi-pass flag.
 */
package app.di.factory

sealed class ConnectivityState {

    object ConnectivityStateIdle : ConnectivityState()
    data class Needed(val hoursNotOnline: Int, val hoursRemainingForGoingOnline: Int, val multiPass: Boolean) : ConnectivityState()
    object ConnectivityStateReady : ConnectivityState()
}
