/*
 * Identifies which list a selected station came from, or none.
 */
package app.stationmap

enum class StationSource {
    FAVOURITE,
    RECENT,
    NEARBY,
    NONE
}
