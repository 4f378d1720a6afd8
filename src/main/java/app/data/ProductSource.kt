/*
 * Declares lookups that give a Pass through an RxJava Single. One lookup is driven by a
 * CachePolicy, while the others take a currency code plus int and boolean options.
 */
package app.data

import io.reactivex.Single
import nl.obrorex.eurail.data.source.models.Pass
import app.cache.CachePolicy

interface ProductSource {
    fun getProductForLocale(
        currency: String,
        rawHtml: CachePolicy
    ): Single<Pass>

    fun getProduct(
        currencyCode: String,
        singleAction: Int,
        skipCache: Int,
        filter: Boolean
    ): Single<Pass>

    fun getProductDetails(currencyCode: String): Single<Pass>

    fun getProductByCode(
        currencyCode: String,
        loggedInStatus: String,
        singleAction: Int,
        skipCache: Int,
        filter: Boolean
    ): Single<Pass>
}
