/*
 * Serializable trip and pass ids with an optional ticketId defaulting to null.
 */
package app.mypass.viewmodel

import java.io.Serializable

data class ShowTicket(
    val tripId: String,
    val passId: String,
    val ticketId: Int? = null
): Serializable
