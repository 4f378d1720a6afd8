/*
 * Travelling class values as scanned; ScannedPaperPass maps them onto TravelClass.
 */
package app.model.booking

enum class ScannedTravellingClass {
  _1stclass,
  _2ndclass,
  _2stclass
}
