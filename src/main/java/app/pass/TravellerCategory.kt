/*
 * Enumerates the four categories a traveller's category field can take.
 */
package app.pass

enum class TravellerCategory {
    adult,
    youth,
    senior,
    child
}
