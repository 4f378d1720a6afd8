/*
 * Reads attribute codes from train journey legs, always skipping legs whose hasSpecialType is
 * true, and maps codes to labels and drawable icons. normalizeAttributes feeds attributesOf, which
 * keeps only the codes that have a label in the leg's attributes map, in normalized order.
 */
@file:JvmName("LegAttributesKt")

package app.trip.rules

import app.travel.TrainJourney
import eu.interrail.tortevia.R

/**
 * Returns false when the list is null or no non-special leg remains; otherwise true if any
 * remaining leg's codes contain the attribute.
 */
fun containsAttribute(
    journeyLegList: List<TrainJourney>?,
    attribute: String
): Boolean =
    journeyLegList
        ?.filter { it.hasSpecialType().not() }
        ?.map { it.attributeCodes }
        ?.takeIf { it.isNotEmpty() }
        ?.any { attribute in it }
        ?: false

fun legHasAttribute(journeyLeg: TrainJourney, attributeCode: String?): Boolean =
    journeyLeg.hasSpecialType().not() && journeyLeg.attributeCodes.contains(attributeCode)

/**
 * Adds the fixed codes not already present, after the leg's own codes, then renames 97 to RO and
 * drops the duplicate this may create; e.g. [97, RO] becomes [RO, K1, K2, K3, K4, NI, RP, RE].
 */
fun normalizeAttributes(attributes: List<String>): List<String> = attributes
    .union(setOf("K1", "K2", "K3", "K4", "NI", "RP", "RQ", "RE"))
    .map {
        when (it) {
            "97" -> "RO"
            else -> it
        }
    }
    .distinct()

fun attributesOf(journeyLeg: TrainJourney): LinkedHashMap<String, String> {
    val normalisedAttributeCodes = normalizeAttributes(journeyLeg.attributeCodes)
    val availableAttributes = journeyLeg.attributes

    return LinkedHashMap<String, String>().apply {
        normalisedAttributeCodes.forEach { code ->
            availableAttributes[code]?.let {
                put(code, it)
            }
        }
    }
}

fun iconForAttribute(code: String): Int {
    return when (code) {
        "1 " -> R.drawable.first_class_available
        "2 " -> R.drawable.second_class_available
        "BW" -> R.drawable.bar_available
        "97", "RO" -> R.drawable.wheelchair_available
        else -> R.drawable.trainservice_general_available
    }
}

fun sharesAttributes(
    attributeList1: List<String>,
    attributeList2: List<String>
): Boolean = attributeList1.intersect(attributeList2).isNotEmpty()
