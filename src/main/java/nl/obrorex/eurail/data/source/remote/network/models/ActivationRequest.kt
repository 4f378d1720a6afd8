package nl.obrorex.eurail.data.source.remote.network.models

import org.threeten.bp.LocalDate

/**
 * Body of the activation calls: the day to activate (or, for an update, the new start day).
 */
data class ActivationRequest(
    val date: LocalDate
)
