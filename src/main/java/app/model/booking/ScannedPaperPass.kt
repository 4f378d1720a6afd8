/*
 * Holds the optional fields read from a scanned paper pass, each defaulting to null, and maps the
 * scanned travelling class onto TravelClass.
 */
package app.model.booking

import app.pass.TravelClass
import app.pass.ValidityAmount
import app.pass.ValidityPeriod
import java.io.Serializable

data class ScannedPaperPass(
  val passCoverNumber: String? = null,
  val brand: String? = null,
  val productType: String? = null,
  val countries: List<String>? = null,
  val travellingClass: ScannedTravellingClass? = null,
  val validityPeriod: ValidityPeriod? = null,
  val validityAmount: ValidityAmount? = null,
  val issuer: String? = null,
) : Serializable {

  fun getNormalizedTravellingClass(): TravelClass? {
    return when (travellingClass) {
      ScannedTravellingClass._1stclass -> TravelClass._1stclass
      ScannedTravellingClass._2ndclass -> TravelClass._2ndclass
      // _2stclass also maps to TravelClass._2ndclass; a null travellingClass falls to the else
      // branch and yields null.
      ScannedTravellingClass._2stclass -> TravelClass._2ndclass
      else -> null
    }
  }
}
