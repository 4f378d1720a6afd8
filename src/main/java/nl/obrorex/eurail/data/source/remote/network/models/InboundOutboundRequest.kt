package nl.obrorex.eurail.data.source.remote.network.models

import org.threeten.bp.LocalDate

/**
 * Body of the inbound/outbound activation call: the travel day it is used on.
 */
data class InboundOutboundRequest(
    val date: LocalDate
)
