/*
 * Immutable value holding a pass number, holder names, travel class and traveller category.
 */
package app.pass2

import app.pass.TravelClass
import app.pass.TravellerCategory

/**
 * As a data class, equality and hashing compare all five fields.
 */
data class MagicLinkPassModel(
    val passNumber: String,
    val lastName: String,
    val firstName: String,
    val travellingClass: TravelClass,
    val category: TravellerCategory,
)
