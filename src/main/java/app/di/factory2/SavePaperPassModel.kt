/*
 * Holds the details of a paper pass to be saved and derives, once at construction, the product
 * code to store and the list of country codes the pass covers.
 */
package app.di.factory2

import app.countries.CountryGroups
import app.model.booking.ProductCategory
import app.pass.RailNetwork
import app.pass.ValidityAmount
import app.pass.ValidityPeriod
import app.ui.ext.CountryCodes
import org.threeten.bp.LocalDate

data class SavePaperPassModel(
    val tripName: String,
    val passCoverNumber: String,
    val brand: RailNetwork,
    val paperPassProductType: ProductCategory,
    val validInCountryCode: String?,
    val travellingClass: String,
    val validityPeriod: ValidityPeriod,
    val validityAmount: ValidityAmount,
    val startDate: LocalDate,
    val issuer: String,
    val travellerCategory: String,
    val travellerCountryOfResidence: String,
) {
    /**
     * A GIP pass is stored under the OCP product code, and its Greek islands coverage is carried
     * by countryCodes instead.
     */
    val productCode = if (paperPassProductType == ProductCategory.GIP) {
        ProductCategory.OCP.value
    } else {
        paperPassProductType.value
    }

    /**
     * GIP wins whatever validInCountryCode holds. The Benelux and Scandinavia group codes expand
     * to their member countries, any other code gives a one-item list, and null gives an empty
     * list.
     */
    val countryCodes = when {
        paperPassProductType == ProductCategory.GIP -> {
            listOf(CountryGroups.greekIslandsName)
        }
        validInCountryCode == CountryGroups.blxCode -> {
            CountryGroups.beneluxCountries.map { CountryCodes.toCountryCode(it) }
        }
        validInCountryCode == CountryGroups.scaCode -> {
            CountryGroups.scandinaviaCountries.map { CountryCodes.toCountryCode(it) }
        }
        else -> validInCountryCode?.let { listOf(CountryCodes.toCountryCode(it)) } ?: emptyList()
    }
}
