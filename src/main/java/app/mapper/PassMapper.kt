/*
 * Converts paper-pass query results into PassDetails. Several fields arrive as JSON text:
 * countries is parsed into a list of strings, validityPeriod and validityAmount into their model
 * classes, and startDate is decoded by DateTimeDecoder. The issuer is stored as remark.
 */
package app.mapper

import app.adapter.DateTimeDecoder
import app.graphql.GetAllPaperPassesQuery
import app.model.booking.PassDetails
import app.pass.ValidityAmount
import app.pass.ValidityPeriod
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PassMapper {

    /**
     * An empty input also returns early, because all is true on an empty list; otherwise each
     * element is mapped in order.
     */
    @JvmStatic
    fun mapPasses(input: List<GetAllPaperPassesQuery.Renvatia>): List<PassDetails> {
        // A list holding nothing but nulls yields no passes
        if (input.all { it == null }) return emptyList()
        val list = arrayListOf<PassDetails>()
        input.forEach {
            list.add(mapPass(it))
        }
        return list
    }

    fun mapPass(input: GetAllPaperPassesQuery.Renvatia): PassDetails {
        // Gson, the type token and the decoder are created again for every pass. The anonymous
        // TypeToken subclass keeps List<String> at runtime so that Gson can build a typed list
        // despite erasure.
        val gson = Gson()
        val countryListTypeToken = object : TypeToken<List<String>>() {}.type
        val dateJsonAdapter = DateTimeDecoder()
        return PassDetails(
                id = input.id,
                passCoverNumber = input.passCoverNumber,
                tripId = input.tripId,
                brand = input.brand,
                productType = input.productType,
                countries = gson.fromJson(input.countries, countryListTypeToken),
                travellingClass = input.travellingClass,
                validityPeriod = gson.fromJson(
                        input.validityPeriod,
                        ValidityPeriod::class.java
                ),
                validityAmount = gson.fromJson(
                        input.validityAmount,
                        ValidityAmount::class.java
                ),
                startDate = dateJsonAdapter.decode(input.startDate),
                remark = input.issuer
        )
    }
}
