package nl.obrorex.eurail.data.source.models

import org.threeten.bp.LocalDate

/** How a travel day is activated: on the current validity, or by moving the validity to start and end elsewhere. */
sealed class ActivationType {
    object Regular : ActivationType()
    data class ShiftStart(val startDate: LocalDate, val endDate: LocalDate) : ActivationType()
}

/** The outcome of checking a date for activation on a pass: refused with a reason, or allowed with a type. */
sealed class ActivationResult {
    data class Failure(val error: Throwable) : ActivationResult()
    data class Success(val type: ActivationType) : ActivationResult()
}

fun Traveller.fullName() = fullName

/** A continuous pass is valid on every day of its validity; its validity matches the product's. */
fun Pass.isContinuous() = hasMatchingValidity()

fun Pass.isFlexi() = !isContinuous()

fun Pass.requiresInboundOutbound() = hasMaxInboundOutbounds()

fun Pass.remainingInboundOutbound() = countRemainingSeats()

fun Pass.isTravelDayActivated(date: LocalDate) = hasActiveTicketOn(date)

/** The id of the inbound/outbound day on date, or null when date is none. */
fun Pass.inboundOutboundFor(date: LocalDate): Int? = findTicketOn(date)?.inboundOutboundId

fun Pass.isInboundOutboundDate(date: LocalDate) = inboundOutboundFor(date) != null

/** True when every inbound/outbound day is taken by a date up to and including today. */
fun Pass.hasUsedAllInboundOutbound(today: LocalDate) =
    tickets.count { it.inboundOutboundId != null && it.date != null && !it.date.isAfter(today) } >= maxInboundOutbounds
