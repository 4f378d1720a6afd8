/*
 * One registered device: its ids, device link, registration and last-online times with UTC
 * offsets, and optional name and OS.
 */
package nl.obrorex.eurail.data.source.remote.network.models

import org.threeten.bp.OffsetDateTime

data class DeviceInfo(
    val id: String,
    val registrationDate: OffsetDateTime,
    val lastOnline: OffsetDateTime,
    val deviceLink: String,
    val cognitoId: String,
    val name: String?,
    val os: String?
)
