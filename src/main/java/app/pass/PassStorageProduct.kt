/*
 * Describes the product inside a stored pass, including its price, validity and travel class;
 * attributes may be null.
 */
package app.pass

data class PassStorageProduct(
    val sku: String,
    val fulfilmentMethod: String,
    val productName: Map<String, String>,
    val productType: ProductType,
    val price: Price,
    val validityPeriod: ValidityPeriod,
    val validityAmount: ValidityAmount,
    val countries: List<String>,
    val travellingClass: TravelClass,
    val attributes: Attributes?
)
