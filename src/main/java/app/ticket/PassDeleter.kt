package app.ticket

import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import io.reactivex.Completable

/**
 * Removes a pass from this device: a redeemed pass is first given back on the server, then its
 * stored copy and its reference go.
 */
class PassDeleter(
    private val passRepository: PassRepository,
    private val passRefRepository: DelegatingFavoriteRepository
) {

    fun deletePass(passId: String): Completable =
        passRepository.unredeemPass(passId).andThen(passRefRepository.removeFavourite(passId))
}
