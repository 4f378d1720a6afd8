package app.data

import ab.v_2
import nl.obrorex.eurail.data.source.models.Pass
import sd.b_2

/**
 * All lookups return Pass; getProductByCode takes getProduct's parameters plus a login-status
 * string.
 */
interface ProductSource {
    fun getProductForLocale(
        currency: String,
        rawHtml: b_2
    ): v_2<Pass>

    fun getProduct(
        currencyCode: String,
        singleAction: Int,
        skipCache: Int,
        filter: Boolean
    ): v_2<Pass>

    fun getProductDetails(currencyCode: String): v_2<Pass>

    fun getProductByCode(
        currencyCode: String,
        loggedInStatus: String,
        singleAction: Int,
        skipCache: Int,
        filter: Boolean
    ): v_2<Pass>
}
