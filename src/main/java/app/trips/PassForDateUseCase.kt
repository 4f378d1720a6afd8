/*
 * Activates a pass for one travel day by handing all three arguments straight to the repository.
 */
package app.trips

import app.factory2.PassRepository
import org.threeten.bp.LocalDate

class PassForDateUseCase(private val passRepository: PassRepository) {

    fun getPassForDate(passId: String, date: LocalDate, tripActivationMode: Int) =
        passRepository.activatePassForTravelDay(passId, date, tripActivationMode)
}
