package app.home

import app.data.ProductSource
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingItemRepository
import app.data.remote.DelegatingTicketRepository
import app.terms.TermsVersionStore
import app.ticket.CreateTripUseCase
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.Single
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.hasAssignedTickets

/**
 * Redeems a pass by its pass number and the traveller's last name, sending the accepted pass
 * terms and privacy versions, and makes sure the redeemed pass has a pass ref. A pass that already
 * has dated tickets also gets its trip.
 */
class PassRedeemUseCase(
    private val passRepository: ProductSource,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val tripRepository: DelegatingTicketRepository,
    private val termsAndConditionsManager: TermsVersionStore,
    private val createTripUseCase: CreateTripUseCase,
    private val travelRepository: DelegatingItemRepository
) {

    fun redeemPass(passNumber: String, lastName: String, forceNewPass: Boolean): Single<Pass> =
        passRepository.getProductByCode(
            passNumber,
            lastName,
            termsAndConditionsManager.termsPassVersion,
            termsAndConditionsManager.privacyPolicyPassVersion,
            forceNewPass
        ).flatMap { pass ->
            // Loads the pass ref, or stores a new one without a trip
            passRefRepository.getFavouriteName(AppSyncResponseFetchers.CACHE_FIRST, pass.passId)
                .flatMap { passRef ->
                    if (pass.hasAssignedTickets()) {
                        createTripUseCase.createTrip("My trip", pass.passId, passRef).map { pass }
                    } else {
                        Single.just(pass)
                    }
                }
        }
}
