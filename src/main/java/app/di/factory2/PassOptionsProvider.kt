/*
 * Supplies the option lists for a paper-pass form, chosen by rail network and product category.
 * Country options and pass types come from per-network string arrays in resources, and provider
 * countries come from the injected CountryRepository; a null network yields an empty list or array
 * in each of these. Validity periods and carriers are fixed lists built once in the companion
 * object and shared by every instance, so callers get the same list objects on each call.
 */
package app.di.factory2

import android.content.res.Resources
import app.countries.Country
import app.countries.CountryEntry
import app.countries.CountryGroups
import app.countries.CountryRepository
import app.locale.CountryNames
import app.model.booking.ProductCategory
import app.pass.PeriodUnit
import app.pass.RailNetwork
import app.pass.ValidityAmount
import app.pass.ValidityInfo
import app.pass.ValidityPeriod
import app.pass.ValidityUnit
import app.ui.ext.CountryCodes
import eu.interrail.tortevia.R

class PassOptionsProvider(
        private val countryProvider: CountryRepository) {

    /**
     * Each array entry is split on '|', and only the text before the first '|' becomes the code,
     * so 'XX|anything' gives 'XX'; an entry with no '|' is used whole. Duplicate codes in the
     * array produce duplicate options.
     */
    fun getCountryOptions(brand: RailNetwork?, resources: Resources): List<CountryOption> {
        if (brand == null) {
            return listOf()
        }
        val countryCodes = ArrayList<CountryOption>()

        // This when is an expression covering both RailNetwork values with no else, so adding a
        // value to RailNetwork stops this compiling until it is handled here.
        val ocpBybrand = when (brand) {
            RailNetwork.EURAIL ->
                resources.getStringArray(R.array.eurail_ocp_countries)
            RailNetwork.INTERRAIL ->
                resources.getStringArray(R.array.interrail_ocp_countries)
        }

        ocpBybrand.forEach { ocpEntry ->
            val code = ocpEntry.split("|")[0]
            // The two group codes get fixed names from CountryGroups; CountryNames is asked only
            // for the remaining codes.
            val localizedName = when(code) {
                CountryGroups.scaCode -> CountryGroups.scandinaviaName
                CountryGroups.blxCode -> CountryGroups.beneluxName
                else -> CountryNames.localizedCountryName(code, resources)
            }
            countryCodes.add(CountryOption(code, localizedName))
        }
        return countryCodes
    }

    fun getCarriers() = carriers

    /**
     * The result is nullable: for OCP with a null otherRelevantCountry the let is skipped and null
     * is returned. Only OCP with EURAIL looks at the country, choosing between dayRange and the
     * interrail list. For GIP and GP, the two branches name aliases of one list, so brand does not
     * change the result.
     */
    fun getPeriodsFor(type: ProductCategory, otherRelevantCountry: String?, brand: RailNetwork) =
            when (type) {
                ProductCategory.OCP ->
                    otherRelevantCountry?.let {
                        if (brand == RailNetwork.EURAIL) {
                            // France uses the plain day range
                            if (CountryCodes.toCountryCode(it) == "FR") dayRange else interrailPeriodsRef
                        } else {
                            interrailPeriodsCache
                        }
                    }
                ProductCategory.GIP ->
                    if (brand == RailNetwork.EURAIL) tripPeriodsRef else tripPeriodsCache
                ProductCategory.GP ->
                    if (brand == RailNetwork.EURAIL) eurailPeriodsRef else eurailGpPeriodsRef
            }


    fun getPassTypes(brand: RailNetwork?, resources: Resources) =
            brand?.let {
                if (it == RailNetwork.EURAIL) {
                    resources.getStringArray(R.array.eurail_pass_types)
                } else {
                    resources.getStringArray(R.array.interrail_pass_types)
                }
            } ?: arrayOf()

    fun getProviderItems(brand: RailNetwork?): List<CountryEntry> = brand?.let {
        if (it == RailNetwork.EURAIL) {
            countryProvider.eurailCountries()
        } else {
            countryProvider.interrailCountries()
        }
    } ?: emptyList()


    /**
     * displayName is fixed at construction, so name 'X' with civCode '1180' gives 'X (1180)', or
     * just 'X' when printCivCode is false. Since displayName is a body property, data-class
     * equality compares only the three constructor fields.
     */
    data class CarriersItem(
            val name: String,
            val civCode: String,
            val printCivCode: Boolean = true) {

        val displayName = if(printCivCode) "$name ($civCode)" else name }

    /**
     * localizedName ignores the resources it is given and returns the name fixed when
     * getCountryOptions built the option.
     */
    class CountryOption(
            code: String,
            private val definedName: String) : Country(code) {
        override fun localizedName(resources: Resources): String {
            return definedName
        }
    }

    companion object {
        private fun createDayRange() = (1..8).map {
            ValidityInfo(ValidityAmount(it, ValidityUnit.day), firstDayOfMonth)
        }

        private fun buildTripPeriods() = listOf(
                ValidityInfo(ValidityAmount(5, ValidityUnit.trip), firstDayOfMonth),
                ValidityInfo(ValidityAmount(6, ValidityUnit.trip), firstDayOfMonth),
                ValidityInfo(ValidityAmount(4, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(6, ValidityUnit.day), firstDayOfMonth)
        )

        private fun buildEurailPeriods() = listOf(
                ValidityInfo(ValidityAmount(15, ValidityUnit.day), ValidityPeriod(15, PeriodUnit.day)),
                ValidityInfo(ValidityAmount(22, ValidityUnit.day), ValidityPeriod(22, PeriodUnit.day)),
                ValidityInfo(ValidityAmount(1, ValidityUnit.month), ValidityPeriod(1, PeriodUnit.month)),
                ValidityInfo(ValidityAmount(2, ValidityUnit.month), ValidityPeriod(2, PeriodUnit.month)),
                ValidityInfo(ValidityAmount(3, ValidityUnit.month), ValidityPeriod(3, PeriodUnit.month)),
                ValidityInfo(ValidityAmount(4, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(5, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(7, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(10, ValidityUnit.day), secondDayOfMonth),
                ValidityInfo(ValidityAmount(15, ValidityUnit.day), secondDayOfMonth)
        )

        private fun buildInterrailPeriods() = listOf(
                ValidityInfo(ValidityAmount(3, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(4, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(5, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(6, ValidityUnit.day), firstDayOfMonth),
                ValidityInfo(ValidityAmount(8, ValidityUnit.day), firstDayOfMonth)
        )

        /**
         * These two must stay above the builder calls below. Companion properties initialize in
         * declaration order and the build functions read them, so moving them lower would hand the
         * builders an unset value.
         */
        private val firstDayOfMonth = ValidityPeriod(1, PeriodUnit.month)
        private val secondDayOfMonth = ValidityPeriod(2, PeriodUnit.month)
        private val eurailPeriods = buildEurailPeriods()
        private val interrailPeriods = buildInterrailPeriods()
        private val tripPeriods = buildTripPeriods()
        /**
         * The Ref and Cache names are aliases, not copies: eurailPeriodsRef and eurailGpPeriodsRef
         * are the same list, and interrailPeriodsCache is interrailPeriodsRef.
         */
        private val eurailPeriodsRef = eurailPeriods
        private val eurailGpPeriodsRef = eurailPeriods
        private val interrailPeriodsRef = interrailPeriods
        private val interrailPeriodsCache = interrailPeriodsRef
        private val tripPeriodsRef = tripPeriods
        private val tripPeriodsCache = tripPeriodsRef

        private val dayRange = createDayRange()

        /**
         * getCarriers returns them in this order. The last three set printCivCode false, so only
         * their bare name is displayed.
         */
        private val carriers = listOf(
                CarriersItem("continentrail.example / railroamer.example", "9901"),
                CarriersItem("SBB / CFF / FFS", "1185"),
                CarriersItem("Issuer", "1174"),
                CarriersItem("DB", "1180"),
                CarriersItem("ATOC / My Railroamer", "1170"),
                CarriersItem("DSB", "1186"),
                CarriersItem("ÖBB", "1181"),
                CarriersItem("VR", "0010"),
                CarriersItem("STC", "3448"),
                CarriersItem("NS", "1184"),
                CarriersItem("Renfe", "1171"),
                CarriersItem("Trenitalia", "0083"),
                CarriersItem("Rail Europe", "3042", false),
                CarriersItem("ACP", "3045", false),
                CarriersItem("Other", "0", false))

    }
}
