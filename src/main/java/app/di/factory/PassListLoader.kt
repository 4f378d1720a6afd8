package app.di.factory

import io.reactivex.Observable
import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.pass.remote.PassRepository as ResourceErrors
import app.factory2.PassRepository
import app.cache.CachePolicy
import app.pass3.PassOverviewModel
import app.ticket.PassAvatarColors
import app.ticket.ValidateAllPassesUseCase
import app.ticket.state.HeaderData
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassRef
import nl.obrorex.eurail.data.source.models.hasAssignedTickets

/**
 * Service class responsible for loading pass items.
 */
class PassListLoader(
    private val validatePassesRefUseCase: ValidateAllPassesUseCase,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val passRepository: PassRepository,
    private val getColorForPassesUseCase: PassAvatarColors) {

    /**
     * Fetches all pass items with the given data fetcher.
     */
    private fun fetchPassItems(dataFetcher: CachePolicy): Single<List<PassOverviewModel>> {
        // The reference list is read with a fixed fetcher. Only the per-pass detail lookups use
        // dataFetcher.
        return passRefRepository.getFavourites(AppSyncResponseFetchers.CACHE_ONLY)
            .onErrorReturnItem(emptyList())
            .toObservable()
            .flatMapIterable { it }
            .flatMap { passRef -> fetchPassDetails(dataFetcher, passRef) }
            .toList()
    }

    /**
     * Translates [Pass] to [PassOverviewModel] and handles errors during fetching of [Pass] details.
     */
    private fun fetchPassDetails(dataFetcher: CachePolicy, passRef: PassRef): Observable<PassOverviewModel> {
        // Each pass is looked up by the passId of its PassRef. The ref's own tripId is carried
        // into the model.
        return passRepository.getProductForLocale(passRef.passId, dataFetcher)
            .toObservable()
            .map { pass ->
                mapToPassItem(passRef, pass)
            }.onErrorResumeNext { e: Throwable -> onFetchError(e) }
    }

    /**
     * Translates [PassRef] to [PassOverviewModel] using [Pass] details.
     */
    private fun mapToPassItem(passRef: PassRef, pass: Pass) =
        getColorForPassesUseCase.getColor(pass.passId).let { headerData ->
            pass.toPassItem(passRef.tripId, headerData)
        }

    /**
     * Passes on invalid pass date and forbidden resource errors and ignores all other fetch errors.
     */
    private fun onFetchError(e: Throwable): Observable<PassOverviewModel> {
        // Any throwable not listed in the first branch, including unexpected ones, takes the else
        // branch.
        return when (e) {
            is PassRepository.InvalidPassDateException, is ResourceErrors.ResourceForbiddenSubException -> {
                // Rethrow these errors
                Observable.error<PassOverviewModel>(e)
            }
            else -> {
                // Ignore other errors
                Observable.empty<PassOverviewModel>()
            }
        }
    }

    /**
     * Maps [Pass] object to [PassOverviewModel] object used in the UI.
     */
    private fun Pass.toPassItem(tripId:String, headerData: HeaderData) =  PassOverviewModel(
        passId = passId,
        tripId = tripId,
        passName = product.name,
        isDeuPass = isTorteVia,
        passengerFirstName = traveller.firstName,
        passengerLastName = traveller.lastName,
        passStartDate = startDate,
        passEndDate = endDate,
        passState = state,
        passExpirationDate = expirationDate,
        hasActiveTickets = hasAssignedTickets(),
        color = headerData
    )

    /**
     * Returns all pass items.
     */
    fun getPassItems(dataFetcher: CachePolicy): Single<List<PassOverviewModel>> {
        // validateAllPasses is called first. fetchPassItems(dataFetcher) is then evaluated as an
        // argument while this chain is being built.
        return validatePassesRefUseCase.validateAllPasses()
            .andThen(fetchPassItems(dataFetcher))
    }
}
