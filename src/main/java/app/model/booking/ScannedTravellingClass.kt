package app.model.booking

/**
 * _2stclass stays a separate entry, but ScannedRenvaTia treats it as second class.
 */
enum class ScannedTravellingClass {
  _1stclass,
  _2ndclass,
  _2stclass
}
