/*
 * Marks a travel entry as a day or a trip through PassStorageTravel.type.
 */
package app.pass

enum class TravelType {
    day,
    trip
}
