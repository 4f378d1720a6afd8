/*
 * Serializable traveller data from a scan; both fields are optional and default to null.
 */
package app.model.booking

import java.io.Serializable

data class ScannedTraveller(val countryOfResidence: String? = null, val category: String? = null) :
  Serializable
