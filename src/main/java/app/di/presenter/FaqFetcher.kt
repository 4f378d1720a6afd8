/*
 * Gives access to FAQ items from ContentApi, each requested with the AppSync CACHE_FIRST response
 * fetcher. Six are Rx Single properties, and two are suspend functions that await the Single from
 * the API.
 */
package app.di.presenter

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers.CACHE_FIRST
import app.faq2.FaqItem
import kotlinx.coroutines.rx2.await
import app.data.ContentApi
import io.reactivex.Single

class FaqFetcher(private val faqRepository: ContentApi) {

    /**
     * This is a getter, not a stored value: each read calls getPage again and returns a new
     * Single.
     */
    val cancelTravelDayFaq: Single<FaqItem>
        get() = faqRepository.getPage(CACHE_FIRST)

    /**
     * Suspends until the Single from getEntity emits, and await rethrows any error it signals.
     */
    suspend fun getChangeFaq(): FaqItem =
        faqRepository.getEntity(CACHE_FIRST).await()

    val inboundOutboundFaq: Single<FaqItem>
        get() = faqRepository.getTravelInfo(CACHE_FIRST)

    val paperPassCoverNumberFaq: Single<FaqItem>
        get() = faqRepository.getImageById(CACHE_FIRST)

    val paperPassStartDateFaq: Single<FaqItem>
        get() = faqRepository.getImage(CACHE_FIRST)

    suspend fun getWhyPassportNumberFaq(): FaqItem =
        faqRepository.getOvercastBenefit(CACHE_FIRST).await()

    val bookingResCantSeeFaq: Single<FaqItem>
        get() = faqRepository.getGreenRoute(CACHE_FIRST)

    val whyConnectPassToMyTrip: Single<FaqItem>
        get() = faqRepository.getFaq(CACHE_FIRST)

    /**
     * Pairs each topic with a fixed id string, exposed as id.
     */
    enum class FaqTopic(val id: String) {
        RESERVATIONS("f2c6e2c4b9664e6a9a53911ca406970d"),
        PLANNING_TRIP("9ef28ad9c1bb448397da708494c3ab7f"),
        MOBILE_PASS("f64570ee0f2e4df09312052797a47886")
    }
}
