package extensions

/** The price with the currency symbol put before it, as the price views show it: "€" + "20" gives "€20". */
fun String.formatWithCurrency(currency: String): String = "$currency$this"
