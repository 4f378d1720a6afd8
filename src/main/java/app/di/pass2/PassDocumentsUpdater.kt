/*
 * Asks the repository to update passes for new tc (terms page) and/or pp (privacy policy page)
 * versions.
 */
package app.di.pass2

import app.factory2.PassRepository
import io.reactivex.Completable

class PassDocumentsUpdater(private val passRepository: PassRepository) {

    fun fetchPasses(tcVersion: Int? = null, ppVersion: Int? = null): Completable {
        // Throws IllegalStateException when both versions are null.
        check(tcVersion != null || ppVersion != null)
        return passRepository.updatePasses(tcVersion, ppVersion)
    }
}
