/*
 * Immutable flag set with a tier name; by default only refundable is true, and premiumType holds
 * the normal tier's string.
 */
package app.pass

data class Attributes(
        val tour: Boolean = false,
        private val promotion: Boolean = false,
        private val complimentary: Boolean = false,
        val ad75: Boolean = false,
        private val refundable: Boolean = true,
        private val premiumType: String = ServiceTier.normal.toString(),
        val torteVia: Boolean = false
)
