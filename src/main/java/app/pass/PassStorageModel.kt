/*
 * Holds one stored pass as an immutable record that nests its product, travellers and optional
 * travels, with dates from the ThreeTen backport.
 */
package app.pass

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Nullable fields such as travels and inboundoutbound may be null, which Kotlin treats as a
 * different value from an empty list.
 */
data class PassStorageModel(
    val id: String,
    val version: Int,
    val passNumber: String,
    val state: PassState,
    val deviceId: String?,
    val deviceBind: Boolean,
    val groupId: String?,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val expiryDate: LocalDate,
    val created: OffsetDateTime,
    val lastModified: OffsetDateTime,
    val legal: Legal,
    val brand: RailNetwork?,
    val product: PassStorageProduct,
    val travellers: List<PassStorageTraveller>,
    val travels: List<PassStorageTravel>?,
    val inboundoutbound: List<InboundOutbound>?,
    val schemaVersion: LocalDate,
    val firstPossibleActivationDate: LocalDate?
)
