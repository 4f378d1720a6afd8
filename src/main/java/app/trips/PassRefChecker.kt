/*
 * Answers whether a trip id is stored as a pass reference by asking the reference repository.
 */
package app.trips

import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository

class PassRefChecker(
    private val passRefRepository: DelegatingFavoriteRepository
) {
    fun hasPassRefForTrip(tripId: String): Single<Boolean> {
        return passRefRepository.isFavourite(tripId)
    }
}
