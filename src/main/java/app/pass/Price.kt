/*
 * Pairs an integer amount with a currency code string.
 */
package app.pass

data class Price(
    val amount: Int,
    val currencyCode: String
)
