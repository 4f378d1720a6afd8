package prompt

import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate

/** Asks the user to activate the pass for a travel date, optionally as inbound/outbound day. */
class ActivationPrompt(
    val fromPass: Boolean,
    val date: LocalDate,
    val withInboundOutbound: Boolean,
    val inboundOutboundRequired: Boolean,
    val pass: Pass
)
