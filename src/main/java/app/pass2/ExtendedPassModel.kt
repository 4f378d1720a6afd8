package app.pass2

import app.pass.TravelClass
import app.pass.TravellerCategory
import nl.obrorex.eurail.data.source.models.Pass

/**
 * Pass model extended with the pass data and a selection flag.
 */
class ExtendedPassModel(
    val passNumber: String,
    val lastName: String,
    val firstName: String,
    val travellingClass: TravelClass,
    val category: TravellerCategory,
    val passData: Pass?,
    val selected: Boolean,  // Whether this pass is selected.
) {

    /**
     * Whether passData has both a start and an end date.
     */
    fun hasCompleteData(): Boolean {
        // A null passData makes this false. The first check lets passData be smart cast, so
        // endDate is read without a second safe call.
        return passData?.startDate != null && passData.endDate != null
    }
}
