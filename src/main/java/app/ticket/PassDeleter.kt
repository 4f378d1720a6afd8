package app.ticket

import app.factory2.PassRepository
import io.reactivex.Completable

/**
 * Removes a pass from this device: a redeemed pass is handed back to the server first, any other
 * pass only has its stored data cleared.
 */
class PassDeleter(private val passRepository: PassRepository) {

    fun deletePass(passId: String): Completable = passRepository.unredeemPass(passId)
}
