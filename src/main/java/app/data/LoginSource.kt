package app.data

import ab.b_2
import app.model.booking.TripPassInfo

interface LoginSource {
    /**
     * Email login takes its credentials as a single String.
     */
    fun loginWithEmail(credentials: String): b_2
    fun loginWithProvider(tripPassInfo: TripPassInfo): b_2
}
