/*
 * Holds fixed codes and names for country groups, and checks whether a list of codes, each
 * normalized as Country does, includes every member of a group.
 */
package app.countries

import app.ui.ext.CountryCodes

object CountryGroups {
val blxCode = "blx"
val scaCode = "sca"

val beneluxCountries = setOf("be", "nl", "lu")
val scandinaviaCountries = setOf("no", "se", "dk", "fi")

val greekIslandsName = "GR-islands"
val scandinaviaName = "Scandinavia"
val beneluxName = "Benelux"

fun containsBenelux(countries: List<String>): Boolean {
    return countries.map { CountryCodes.normalize(it) }.containsAll(beneluxCountries)
}

fun containsScandinavia(countries: List<String>): Boolean {
    return countries.map { CountryCodes.normalize(it) }.containsAll(scandinaviaCountries)
}
}
