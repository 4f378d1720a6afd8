/*
 * Groups a product's name, coverage type, validity period and amount, countries and travel class;
 * passAttributes may be null.
 */
package nl.obrorex.eurail.data.source.models

import app.pass.ValidityAmount
import app.pass.ValidityPeriod

data class Product(
        val name: String,
        val type: ProductType,
        val validityPeriod: ValidityPeriod,
        val validityAmount: ValidityAmount,
        val countries: List<String>,
        val travelClass: TravelClass,
        val passAttributes: PassAttributes?
) {
}
