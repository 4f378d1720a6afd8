/*
 * Finds, for a given date, the latest date among assigned tickets of activated passes that match
 * it. loadDeadlineStatus fetches passes through GetPassesUseCase and maps the list through
 * buildDeadlineStatus. That method is a sequence pipeline built from small private predicate and
 * selector objects. The result is TargetTravelDay with the found date, or NoTravelDay when nothing
 * passes the filters.
 */
package app.session.provider

import io.reactivex.Single
import app.ticket.GetPassesUseCase
import app.dates.matchesDate
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus
import nl.obrorex.eurail.data.source.models.Ticket
import nl.obrorex.eurail.data.source.models.hasAssignedTickets
import nl.obrorex.eurail.data.source.models.hasMatchingValidity
import nl.obrorex.eurail.data.source.models.isAssigned
import org.threeten.bp.LocalDate

/**
 * Looks up the last travel day of activated passes that matches the deadline date.
 */
class DeadlinePassChecker constructor(private val getPassesUseCase: GetPassesUseCase) {

    /**
     * Passes are filtered and expanded to their tickets, which are filtered again and sorted
     * ascending by date; the last date is then taken. If two surviving tickets are dated D1 before
     * D2, sorting gives D1, D2 and the result is TargetTravelDay(D2). An empty sequence gives
     * NoTravelDay.
     */
    private fun buildDeadlineStatus(today: LocalDate, passes: List<Pass>): TravelDayResult =
            passes.asSequence()
                    .filter(IsActivatedPredicate::apply)
                    .filter(HasValidityPredicate::apply)
                    .filter(IsNotInactivePredicate::apply)
                    .map(PassItemsSelector::apply)
                    .flatten()
                    .filter(IsValidItemPredicate::apply)
                    .filter(MatchesDatePredicate(today)::apply)
                    .sortedWith(DateComparator())
                    .map(ItemDateSelector::apply)
                    .filterNotNull()
                    .lastOrNull()
                    ?.let(TravelDayResult::TargetTravelDay)
                    ?: TravelDayResult.NoTravelDay

    /**
     * The argument becomes the pipeline's comparison date. An error from the use case, or an
     * exception thrown inside buildDeadlineStatus, reaches subscribers as the Single's error.
     */
    fun loadDeadlineStatus(deadLineDate: LocalDate): Single<TravelDayResult> {
        return getPassesUseCase.execute().map { buildDeadlineStatus(deadLineDate, it) }
    }

    private object IsActivatedPredicate {
        fun apply(argument: Pass): Boolean {
            return PassStatus.ACTIVATED == argument.state
        }
    }

    private object HasValidityPredicate {
        fun apply(argument: Pass): Boolean {
            return argument.hasAssignedTickets()
        }
    }

    private object IsNotInactivePredicate {
        fun apply(argument: Pass): Boolean {
            return !argument.hasMatchingValidity()
        }
    }

    private object PassItemsSelector {
        fun apply(argument: Pass): List<Ticket> {
            return argument.tickets
        }
    }

    private object IsValidItemPredicate {
        fun apply(argument: Ticket): Boolean {
            return argument.isAssigned()
        }
    }

    private class MatchesDatePredicate internal constructor(private val today: LocalDate) {
        fun apply(argument: Ticket): Boolean {
            // A ticket with a null date throws NullPointerException here, which fails the Single.
            return argument.date!!.matchesDate(today)
        }
    }

    private object ItemDateSelector {
        fun apply(argument: Ticket): LocalDate? {
            return argument.date
        }
    }

    /**
     * Typed on Any, it casts both sides to Ticket; compareValues orders a null date before any
     * non-null one.
     */
    private class DateComparator : Comparator<Any> {
        override fun compare(lhs: Any, rhs: Any): Int {
            return compareValues((lhs as Ticket).date, (rhs as Ticket).date)
        }
    }
}
