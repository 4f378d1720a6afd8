package app.home

import app.pass2.ExtendedPassModel
import app.pass2.MagicLinkPassModel
import app.trips.PassLoader
import io.reactivex.Single

/**
 * Turns the passes of a magic link into list items, each joined with the pass of the same pass
 * number already in the app (passData stays null for a pass not redeemed yet).
 */
class MagicLinkItemsBuilder(private val passLoader: PassLoader) {

    fun buildMagicLinkItems(passes: List<MagicLinkPassModel>): Single<List<ExtendedPassModel>> =
        passLoader.loadAllPasses().map { storedPasses ->
            passes.map { pass ->
                ExtendedPassModel(
                    pass.passNumber,
                    pass.lastName,
                    pass.firstName,
                    pass.travellingClass,
                    pass.category,
                    storedPasses.find { it.passNumber == pass.passNumber },
                    false
                )
            }
        }
}
