/*
 * Pairs a scanned pass with its traveller; toString also logs the pass brand and countries.
 */
package app.model.booking

import app.ui2.Logger
import java.io.Serializable

data class ScannedPassAndTraveller(
  val pass: ScannedPaperPass,
  val traveller: ScannedTraveller,
) : Serializable {
  override fun toString(): String {
    Logger.debug("${pass.brand} ${pass.countries}")
    return super.toString()
  }
}
