package app.model.booking

/**
 * @property id The id
 * @property category The category
 * @property countryOfResidence The country of residence
 */
class TripPassInfo(
  val id: String,
  val category: String,
  val countryOfResidence: String,
  val tripPassId: String,
  val note: String?,
)
