/*
 * Converts a stored pass product into the data-source Product. Scalar fields are copied as they
 * are, the two enums are translated one-to-one, and the optional attributes are mapped only when
 * present.
 */
package app.mapper2

import app.pass.Attributes
import app.pass.PassStorageProduct
import nl.obrorex.eurail.data.source.models.PassAttributes
import nl.obrorex.eurail.data.source.models.Product
import nl.obrorex.eurail.data.source.models.ProductType
import nl.obrorex.eurail.data.source.models.TravelClass

class PassMapper {
    /**
     * The name is the "en" entry of productName; if the map has no such key, the name is an empty
     * string.
     */
    fun map(input: PassStorageProduct): Product = Product(
        name = input.productName["en"].orEmpty(),
        type = mapCountryScope(input.productType),
        validityPeriod = input.validityPeriod,
        validityAmount = input.validityAmount,
        countries = input.countries,
        travelClass = mapTravelClass(input.travellingClass),
        passAttributes = mapPassHolder(input.attributes),
    )

    /**
     * Null attributes give null; otherwise the three flags are passed positionally, so their order
     * must match the PassAttributes constructor.
     */
    private fun mapPassHolder(attributes: Attributes?): PassAttributes? =
        attributes?.let {
            PassAttributes(
                it.tour,
                it.ad75,
                it.torteVia,
            )
        }

    /**
     * A when used as an expression must cover every value, so adding a constant to
     * app.pass.ProductType stops compilation here until it is mapped.
     */
    private fun mapCountryScope(productType: app.pass.ProductType): ProductType =
        when (productType) {
            app.pass.ProductType.oneCountry -> ProductType.ONE_COUNTRY
            app.pass.ProductType.global -> ProductType.GLOBAL
        }

    private fun mapTravelClass(it: app.pass.TravelClass): TravelClass =
        when (it) {
            app.pass.TravelClass._1stclass -> TravelClass.FIRST_CLASS
            app.pass.TravelClass._2ndclass -> TravelClass.SECOND_CLASS
        }
}
