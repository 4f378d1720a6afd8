package app.data

import io.reactivex.Single
import app.faq2.FaqItem
import com.apollographql.apollo.fetcher.ResponseFetcher

/**
 * Single-item and list lookups; all ids and locales are passed as ResponseFetcher.
 */
interface ContentApi {
    fun getPage(id: ResponseFetcher): Single<FaqItem>
    fun getImage(id: ResponseFetcher): Single<FaqItem>
    fun getAllPages(locale: ResponseFetcher): Single<List<FaqItem>>
    fun getFaq(locale: ResponseFetcher): Single<FaqItem>

    fun getTravelInfo(reqData: ResponseFetcher): Single<FaqItem>

    fun getGreenRoute(id: ResponseFetcher): Single<FaqItem>

    fun getOvercastBenefit(id: ResponseFetcher): Single<FaqItem>

    /**
     * Category is a plain String while the locale stays an ResponseFetcher.
     */
    fun getPagesByCategory(cat: String, locale: ResponseFetcher): Single<List<FaqItem>>

    fun getImageById(id: ResponseFetcher): Single<FaqItem>

    fun getImagesByCategory(cat: String, locale: ResponseFetcher): Single<List<FaqItem>>

    fun getEntity(id: ResponseFetcher): Single<FaqItem>
}
