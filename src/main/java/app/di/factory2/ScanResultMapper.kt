/*
 * Turns a scanned paper pass and its traveller into a reviewed pass whose fields are matched
 * against the options offered for the current rail network. Each field is resolved on its own and
 * becomes null when it fails to match, without stopping the others. Product type feeds the
 * cover-country lookup, and both feed the validity lookup, so those three run in that order. Name
 * comparisons use English resources.
 */
package app.di.factory2

import app.countries.CountryGroups
import app.countries.CountryRepository
import app.locale.CountryNames
import app.locale.ResourceProvider
import app.model.booking.ProductCategory
import app.model.booking.ScannedPassAndTraveller
import app.pass.RailNetwork
import app.pass.TravelClass
import app.pass.ValidityAmount
import app.pass.ValidityInfo
import app.pass.ValidityPeriod
import nl.obrorex.eurail.data.source.models.TravelClass as ClassOfService
import nl.obrorex.eurail.data.source.models.TravellerCategory

class ScanResultMapper(
    private val countryProvider: CountryRepository,
    private val connectPaperPassUseCase: PassOptionsProvider,
    private val languageProvider: ResourceProvider
) {
    /**
     * Accepted alongside CountryGroups.greekIslandsName when recognising a Greek islands pass, and
     * compared ignoring case.
     */
    private val greekIslandsName = "greek islands"
    /**
     * Returns the first carrier whose civCode exactly equals the scanned issuer, or null.
     */
    private fun findAreaByName(name: String) : PassOptionsProvider.CarriersItem? {
        return connectPaperPassUseCase.getCarriers().find {
            it.civCode == name
        }
    }

    /**
     * Input of two characters or fewer returns null at once. Longer input matches a country from
     * the brand's list either by its code or by its English localized name.
     */
    private fun findCountryCode(name: String, brand: RailNetwork): String? {
        // search country by code and or name
        return if (name.length > 2) {
            val items = if (brand == RailNetwork.EURAIL) countryProvider.eurailCountries() else countryProvider.interrailCountries()
            items.find {
                it.country.code == name
                        || name == CountryNames.localizedCountryName(it.country.code, languageProvider.getEngResources())
            }?.country?.code
        } else {
            null
        }
    }

    /**
     * GP and GIP map directly. OCP becomes GIP only when exactly one country is listed and it
     * names Greek islands: one such entry gives GIP, while two entries give OCP. Any other string
     * gives null.
     */
    private fun resolveProductType(productType: String, countries: List<String>?): ProductCategory? {
        if (productType == ProductCategory.GP.value)
            return ProductCategory.GP
        if (productType == ProductCategory.GIP.value)
            return ProductCategory.GIP
        if (productType != ProductCategory.OCP.value)
            return null
        val singleCountry = countries != null && countries.count() == 1
        val isGreekIslands = countries?.firstOrNull()?.let {
            it.equals(CountryGroups.greekIslandsName, ignoreCase = true)
                    || it.equals(greekIslandsName, ignoreCase = true)
        }?:false
        return if (singleCountry && isGreekIslands) {
            ProductCategory.GIP
        } else {
            ProductCategory.OCP
        }
    }

    private fun findTravellerCategory(name: String): TravellerCategory? {
        return TravellerCategory.values().find { it.value == name }
    }

    /**
     * The when has no else branch, so a new TravelClass case stops compilation until it is mapped
     * here.
     */
    private fun toTravelClass(travelClass: TravelClass): ClassOfService {
        val res = when(travelClass) {
            TravelClass._1stclass -> ClassOfService.FIRST_CLASS
            TravelClass._2ndclass -> ClassOfService.SECOND_CLASS
        }
        return res
    }

    /**
     * Only OCP passes with at least one non-blank country name get a cover code. The group codes
     * are tried first, then an option code equal to a name ignoring case, then an option whose
     * English name equals a name.
     */
    private fun resolveCoverNumber(
        product: ProductCategory?,
        list: List<String>,
        brand: RailNetwork
    ): String? {
        val countryNames : List<String> = list.filterNot { it.isBlank() }

        if (product != ProductCategory.OCP || countryNames.isEmpty())
            return null

        val options = connectPaperPassUseCase.getCountryOptions(brand, languageProvider.getEngResources())
        val optionNames = options.map { it.code }

        val lastCountry = countryNames.lastOrNull()

        // Benelux applies when the list has exactly the group's size and contains the group, or
        // when the last name is the group name itself.
        val benelux = countryNames.size == CountryGroups.beneluxCountries.size && CountryGroups.containsBenelux(countryNames) ||
                lastCountry != null && lastCountry.equals(CountryGroups.beneluxName, ignoreCase = true)

        val scandinavia = countryNames.size == CountryGroups.scandinaviaCountries.size && CountryGroups.containsScandinavia(countryNames) ||
                lastCountry != null && lastCountry.equals(CountryGroups.scandinaviaName, ignoreCase = true)

        // Each elvis step runs when the previous one yields null, so a group code missing from the
        // options falls through to the single-country matches. For example, the name France
        // matches an option coded France, or else an option whose English name is France.
        val option = when {
            benelux -> {
                optionNames.find { it == CountryGroups.blxCode }
            }
            scandinavia -> {
                optionNames.find { it == CountryGroups.scaCode }
            }
            else -> {
                null
            }
        }?:optionNames.find { item -> countryNames.find { item.equals(it, ignoreCase = true) } != null }?:options.find { line ->
            val name = line.localizedName(languageProvider.getEngResources())
            countryNames.find { name.equals(it, ignoreCase = true) } != null
        }?.code
        return option
    }

    private fun findValidityOption(
        product: ProductCategory,
        name: String?,
        brand: RailNetwork,
        amount: ValidityAmount?,
        period: ValidityPeriod?
    ): ValidityInfo? {
        // Both amount and period are required. The result is the offered period equal to
        // ValidityInfo(amount, period), or null when nothing is offered or nothing matches.
        return if (amount == null || period == null) {
            null
        } else {
            val options = connectPaperPassUseCase.getPeriodsFor(product, name, brand)
            val exact = ValidityInfo(amount, period)
            options?.find {
                it == exact
            }
        }
    }

    fun map(scanPaperPassResult: ScannedPassAndTraveller, currentBrand: RailNetwork) : PaperPassViewModel.ReviewedScannedPaperPass {
        val pass = scanPaperPassResult.pass
        val traveller = scanPaperPassResult.traveller
        val countryCode = traveller.countryOfResidence?. let { findCountryCode(it, currentBrand) }


        // The product type is dropped when the scan names a different network's brand, but a scan
        // without a brand is accepted.
        val productType = if(pass.brand == null || pass.brand == currentBrand.dataName)
            pass.productType?.let { resolveProductType(it, pass.countries) }
        else null

        val coverNumber = pass.countries?.let { resolveCoverNumber(productType, it, currentBrand)}

        val travellerCategory = traveller.category?.let { findTravellerCategory(it) }

        val travellingClass = pass.getNormalizedTravellingClass()?.let { toTravelClass(it) }

        // Requires a resolved product type, and passes the cover code as the country name for the
        // period lookup.
        val validityOption = productType?.let { findValidityOption(it, coverNumber, currentBrand, pass.validityAmount, pass.validityPeriod) }

        val area = pass.issuer?.let { findAreaByName(it) }

        return PaperPassViewModel.ReviewedScannedPaperPass(
            coRCountryCode = countryCode,
            paperPassType = productType,
            validInCountryCode = coverNumber,
            travellerCategory = travellerCategory,
            travelClass = travellingClass,
            validityInfo = validityOption,
            carriersItem = area
        )
    }
}
