package nl.obrorex.eurail.data.source.models

/**
 * Flags read from the product. torteVia feeds Pass.isTorteVia.
 */
data class PassAttributes(val tour: Boolean, val ad75: Boolean, val torteVia: Boolean)
