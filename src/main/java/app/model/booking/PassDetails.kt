package app.model.booking

import app.countries.CountryGroups
import app.pass.ValidityAmount
import app.pass.ValidityPeriod
import org.threeten.bp.LocalDate

/**
 * @property id The id of the pass
 * @property passCoverNumber The pass cover number
 * @property tripId The trip id
 * @property brand The brand
 * @property productType The product type (see ProductCategory)
 * @property countries The list of countries
 * @property travellingClass The travelling class
 * @property validityPeriod The validity period
 * @property validityAmount The validity amount
 * @property startDate The start date
 */
class PassDetails(
  val id: String,
  val passCoverNumber: String,
  val tripId: String,
  val brand: String,
  val productType: String,
  val countries: List<String>,
  val travellingClass: String,
  val validityPeriod: ValidityPeriod,
  val validityAmount: ValidityAmount,
  val startDate: LocalDate,
  val remark: String?,
) {
  /**
   * Each instance keeps its own Gson with default settings for the three JSON getters.
   */
  private val gson = com.google.gson.Gson()

  fun getCountriesJson(): String = gson.toJson(countries)

  fun getValidityAmountJson(): String = gson.toJson(validityAmount)

  fun getValidityPeriodJson(): String = gson.toJson(validityPeriod)

  /**
   * True for every greek-island product. A one-country product counts only when its countries
   * include the Greek islands group, since && binds tighter than ||.
   */
  val isCountryRestricted: Boolean
    get() =
      productType == ProductCategory.GIP.value ||
        productType == ProductCategory.OCP.value &&
          countries.contains(CountryGroups.greekIslandsName)
}
