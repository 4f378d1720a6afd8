/*
 * Four traveller categories, each with a lowercase string value.
 */
package nl.obrorex.eurail.data.source.models

enum class TravellerCategory(val value: String) {
    ADULT("adult"),
    YOUTH("youth"),
    SENIOR("senior"),
    CHILD("child")
}
