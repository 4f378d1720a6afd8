/*
 * Header states: normal, or expired or blocked, each carrying an allowDeletePass flag.
 */
package app.mypass.viewmodel

sealed class HeaderState {
    object HeaderNormal : HeaderState()
    data class HeaderExpired(val allowDeletePass: Boolean) : HeaderState()
    data class HeaderBlocked(val allowDeletePass: Boolean) : HeaderState()
}
