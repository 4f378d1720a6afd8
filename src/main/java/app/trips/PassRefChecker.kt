package app.trips

import ab.v_2
import app.data.remote.DelegatingFavoriteRepository

class PassRefChecker(
    private val passRefRepository: DelegatingFavoriteRepository
) {
    /**
     * Passes the repository result through unchanged.
     */
    fun hasPassRefForTrip(tripId: String): v_2<Boolean> {
        return passRefRepository.hasPassRefForTrip(tripId)
    }
}
