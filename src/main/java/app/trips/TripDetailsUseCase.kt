/*
 * Builds a trip's travel summary from two sources zipped together: its pass, found through the
 * cached reference, and its cached travels. The pass only feeds an activation flag; travels,
 * network countries and English resources go to TravelStatistics.buildSummary.
 */
package app.trips

import io.reactivex.Single
import android.util.Pair
import app.countries.CountryRepository
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingItemRepository
import app.cache.CachePolicy
import app.fixtures.DefaultPassFixtures
import app.locale.ResourceProvider
import app.model.booking.Trip
import app.model.booking.TravelSummary
import app.ticket.PassFetcher
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus
import travel.summary.TravelStatistics

class TripDetailsUseCase(
    private val passRefRepository: DelegatingFavoriteRepository,
    private val getPassUseCase: PassFetcher,
    private val travelRepository: DelegatingItemRepository,
    private val countryProvider: CountryRepository,
    private val languageProvider: ResourceProvider
) {

    /**
     * Activated needs both a pass code other than the fixture's invalid one and the ACTIVATED
     * state.
     */
    private fun isPassActivated(pass: Pass) =
        pass.passId != DefaultPassFixtures.invalidPassCode && pass.state == PassStatus.ACTIVATED

    fun getTripDetails(tripId: String): Single<TravelSummary> {
        // Read once at call time, before subscription, so the summary uses the countries known
        // then.
        val validCountryCodes = countryProvider.networkCountries()
        // A failed or missing pass is replaced by the default fixture pass, but an error reading
        // the travels fails the whole Single.
        return Single.zip(
            passRefRepository.getFavourite(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                .toSingle()
                .flatMap { passRef -> getPassUseCase.getPass(passRef.passId, CachePolicy.CACHE_FIRST) }
                .onErrorReturnItem(DefaultPassFixtures.createDefaultPass()),
            travelRepository.findStations(AppSyncResponseFetchers.CACHE_ONLY, tripId),
            { first: Pass, second: List<Trip> -> Pair(first, second) }
        ).map { pair ->
            TravelStatistics.buildSummary(
                pair.second,
                validCountryCodes,
                isPassActivated(pair.first),
                languageProvider.engResources
            )
        }
    }
}
