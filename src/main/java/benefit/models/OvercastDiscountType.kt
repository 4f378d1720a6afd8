/*
 * A named discount type with an ordering value; its id stays private.
 */
package benefit.models

data class OvercastDiscountType(private val id: String, val name: String, val ordering: Int)
