/*
 * Builds the string-keyed parameter maps sent with search analytics events. Free text and FAQ
 * queries each become a single full_text entry. A SearchFilters request becomes a set of flag
 * entries, with each boolean written as "true" or "false".
 */
package app.analytics

import app.travel.SearchFilters

object SearchParams {

    @JvmStatic
    fun ofValue(value: String): Map<String, String> = mapValues("full_text", value)

    @JvmStatic
    fun forFaqIndex(faqIndex: String): Map<String, String> =
        mapValues("full_text", faqIndex.take(100))

    @JvmStatic
    fun fromRequest(searchRequest: SearchFilters): Map<String, String> {
        val result = hashMapOf<String, String>()
        result["Via"] = searchRequest.hasVia().toString()
        result["ChangeTransfertime"] =
            searchRequest.hasDefaultMaxDuration().toString()
        result["NoReservation"] = searchRequest.isIncludeRegional().toString()
        result["PassInclude"] = searchRequest.isIncludeReservationTrains().toString()
        result["Bike"] = searchRequest.isIncludeNightTrains().toString()
        result["DirectConnection"] = "${searchRequest.isDirectTrainsOnly()}"
        return result
    }

    /**
     * Returns a mutable HashMap that holds only this one pair.
     */
    private fun mapValues(first: String, second: String): Map<String, String> =
        hashMapOf<String, String>().apply {
            put(first, second)
        }
}
