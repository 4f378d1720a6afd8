/*
 * Decides whether journey legs may be travelled on a pass on a given travel date. The result is
 * either ValidResult or the error of the first check that fails. validateLegs calls validateLeg
 * for each leg. validateLeg checks the pass itself only when it has no active ticket on the date,
 * then hands off to checkLeg, which runs its leg checks in a fixed order. Country checks go
 * through isCountryCovered, which looks names up in the country repository and compares codes with
 * allowedCountries. TicketScope picks the pass countries, the travel-day ticket's countries, or
 * both.
 */
package app.mytrip

import app.date.DateProvider
import app.dates.isOnOrAfter
import app.dates.isOnOrBefore
import app.trip.rules.LegOverlapChecker
import app.trip.rules.legHasAttribute
import app.ui.ext.toCountryCode
import app.fixtures.resolveSelection
import app.locale.ResourceProvider
import app.trips.NeighbourPassRefs
import nl.obrorex.eurail.data.source.models.*
import nl.obrorex.eurail.data.source.models.SelectionResult.RangeSelection
import org.threeten.bp.LocalDate
import app.countries.CountryRepository
import app.model.booking.JourneyLeg
import app.model.booking.Trip

class LegValidator(
    private val dateProvider: DateProvider,
    private val countryProvider: CountryRepository,
    private val languageProvider: ResourceProvider
) {
    /**
     * Stops at the first leg that fails and returns its error, so later legs are not checked. An
     * empty list yields ValidResult. Every leg is checked against the same pass, date and
     * concurrent trips.
     */
    fun validateLegs(
        legs: List<JourneyLeg>,
        pass: Pass,
        travelDate: LocalDate,
        concurrentTravels: List<Trip>
    ): ValidationResult {
        for (leg in legs) {
            val validationResult = validateLeg(leg, pass, travelDate, concurrentTravels)

            if (validationResult is ValidationResult.Error) {
                return validationResult
            }
        }

        return ValidationResult.ValidResult
    }

    /**
     * When the pass has an active ticket on travelDate, the pass checks (days left, past date,
     * first travel date) are skipped. Otherwise a failing pass check is returned before any leg
     * check runs.
     */
    fun validateLeg(
        leg: JourneyLeg,
        pass: Pass,
        travelDate: LocalDate,
        concurrentTravels: List<Trip>
    ): ValidationResult {
        if (!isValidOnDate(pass, travelDate)) {
            val invalidPassResult = checkPassValidity(pass, travelDate)
            if (invalidPassResult is ValidationResult.Error) return invalidPassResult
        }

        return checkLeg(leg, pass, travelDate, concurrentTravels)
    }

    /**
     * The order of these checks decides which error is reported when several apply. For example, a
     * leg that arrives after the pass ends and also needs first class gets INVALID_ARRIVAL_DATE.
     */
    private fun checkLeg(
        leg: JourneyLeg,
        pass: Pass,
        date: LocalDate,
        travels: List<Trip>
    ): ValidationResult {
        if (!isArrivalDateValid(pass, leg, date)) {
            return ValidationResult.Error(ValidationError.INVALID_ARRIVAL_DATE)
        }

        // Checked-in legs return here, so they skip the NI, class and overlap checks. On a
        // non-global pass they need only one end covered.
        if (isSpecialLeg(leg)) {
            return validateCountry(leg, pass, date)
        }

        if (!isNotNorthernIrelandLeg(leg)) {
            return ValidationResult.Error(ValidationError.NOT_INCLUDED_IN_PASS)
        }

        if (!isClassAllowed(pass, date, leg)) {
            return ValidationResult.Error(ValidationError.CLASS_NOT_ALLOWED)
        }

        // Global passes need both ends in the union of pass and travel-day ticket countries. The
        // K2, K4, operator and neighbour rules below apply only to non-global passes.
        if (isMultiCountry(pass)) {
            if (!coversBothCountries(pass, leg, date)) {
                return ValidationResult.Error(ValidationError.INVALID_COUNTRY)
            }
        } else {
            if (isGlobalOnlyLeg(leg)) {
                return ValidationResult.Error(ValidationError.GLOBAL_PASS_ONLY)
            }

            // The first rule that holds wins: both ends covered under the AUTO scope, a K4 or
            // operator-exception leg with at least one end covered, or the neighbour-station rule.
            val isValidCountry = matchesCountries(pass, leg, date, MatchMode.ALL)
                || isK4Covered(pass, leg, date)
                || neighbourCountryCovered(pass, leg, date)

            if (!isValidCountry) {
                return ValidationResult.Error(ValidationError.INVALID_COUNTRY)
            }
        }

        // overlapsConcurrentTravel is true when no other trip overlaps, so false here means a
        // clash.
        if (!overlapsConcurrentTravel(leg, date, travels)) {
            return ValidationResult.Error(ValidationError.OVERLAPPING_LEG)
        }

        return ValidationResult.ValidResult
    }

    /**
     * Checks run in order: unassigned tickets, date not before today, date not before the pass's
     * first possible travel date. The first failure is returned.
     */
    private fun checkPassValidity(pass: Pass, date: LocalDate): ValidationResult {
        if (!pass.hasDaysLeft()) {
            return ValidationResult.Error(ValidationError.NO_DAYS_LEFT)
        }

        if (!date.isNotInPast()) {
            return ValidationResult.Error(ValidationError.DATE_IN_THE_PAST)
        }

        if (!date.isAfterPassStart(pass)) {
            return ValidationResult.Error(ValidationError.DATE_BEFORE_FIRST_POSSIBLE_DAY)
        }

        return ValidationResult.ValidResult
    }

    private fun isValidOnDate(pass: Pass, date: LocalDate) = pass.hasActiveTicketOn(date)

    /**
     * The pass has days left while at least one ticket is unassigned. A count of zero gives
     * NO_DAYS_LEFT.
     */
    private fun Pass.hasDaysLeft() = this.countUnassignedTickets() > 0

    /**
     * Today itself is accepted; only dates strictly before dateProvider.today() fail.
     */
    private fun LocalDate.isNotInPast() = this.isOnOrAfter(dateProvider.today())

    /**
     * A null firstPossibleTravelDate falls back to LocalDate.MIN, which no date is before, so the
     * check passes. The start date itself is allowed.
     */
    private fun LocalDate.isAfterPassStart(pass: Pass) =
        !this.isBefore(pass.firstPossibleTravelDate ?: LocalDate.MIN)

    private fun isSpecialLeg(leg: JourneyLeg) = leg.isCheckedIn

    /**
     * Reached only for checked-in legs. Global passes still need both ends under TicketScope.ALL,
     * while other passes need one end covered under the default AUTO scope.
     */
    private fun validateCountry(leg: JourneyLeg, pass: Pass, date: LocalDate) =
        if (isMultiCountry(pass)) {
            if (coversBothCountries(pass, leg, date))
                ValidationResult.ValidResult
            else
                ValidationResult.Error(ValidationError.INVALID_COUNTRY)
        } else {
            if (matchesCountries(pass, leg, date, MatchMode.ANY))
                ValidationResult.ValidResult
            else
                ValidationResult.Error(ValidationError.INVALID_COUNTRY)
        }

    /**
     * Looks up each end's coverage once, then combines the two. ALL needs both, ANY needs either
     * and NONE needs neither. For example, departure covered and arrival not covered gives false
     * for ALL, true for ANY and false for NONE.
     */
    private fun matchesCountries(
        pass: Pass,
        leg: JourneyLeg,
        date: LocalDate,
        matchMode: MatchMode
    ): Boolean {
        val isMatchDepartureCountry = isCountryCovered(pass, date, leg.schedule.firstStop.country)
        val isMatchArrivalCountry = isCountryCovered(pass, date, leg.schedule.lastStop.country)

        return when (matchMode) {
            MatchMode.ALL -> isMatchDepartureCountry && isMatchArrivalCountry
            MatchMode.ANY -> isMatchDepartureCountry || isMatchArrivalCountry
            MatchMode.NONE -> !isMatchDepartureCountry && !isMatchArrivalCountry
        }
    }

    /**
     * Both ends use TicketScope.ALL, so a country counts if it is in either the pass product or
     * the ticket on that date.
     */
    private fun coversBothCountries(pass: Pass, leg: JourneyLeg, date: LocalDate) =
        isCountryCovered(pass, date, leg.schedule.firstStop.country, TicketScope.ALL)
            && isCountryCovered(pass, date, leg.schedule.lastStop.country, TicketScope.ALL)

    private fun isGlobalOnlyLeg(leg: JourneyLeg) =
        legHasAttribute(leg.schedule, "K2")

    /**
     * Only trips that are not one-way are considered, and only their active legs. A trip whose id
     * equals leg.code is skipped. A trip with null legs counts as no overlap, because the any
     * result is compared with true. LegOverlapChecker gets the new leg with the travel date, and
     * each existing leg with its trip's startDate.
     */
    private fun overlapsConcurrentTravel(
        leg: JourneyLeg,
        date: LocalDate,
        travels: List<Trip>
    ) = travels.none {
        !it.isOneWay
            && it.legs?.any { t ->
            t.isActive
                && it.id != leg.code
                && LegOverlapChecker.overlaps(
                leg,
                date,
                t,
                it.startDate
            )
        } == true
    }

    /**
     * Any pass whose isGlobal() is true takes the multi-country path in both checkLeg and
     * validateCountry.
     */
    private fun isMultiCountry(pass: Pass) = pass.isGlobal()

    private fun isNotNorthernIrelandLeg(leg: JourneyLeg) =
        !legHasAttribute(leg.schedule, "NI")

    /**
     * Arrival is the travel date plus the schedule end time's day offset; with no end time, it
     * equals the travel date. For example, leaving on the pass's endDate with offset 1 arrives a
     * day after endDate. That fails unless resolveSelection for the arrival date gives a
     * RangeSelection.
     */
    private fun isArrivalDateValid(pass: Pass, leg: JourneyLeg, date: LocalDate): Boolean {
        var arrivalDate = date
        leg.schedule.endTime?.let {
            arrivalDate = arrivalDate.plusDays(it.offset.toLong())
        }

        return arrivalDate.isOnOrBefore(pass.endDate) ||
            pass.resolveSelection(arrivalDate) is RangeSelection
    }

    /**
     * Either the K4 attribute or an operator exception for the pass's countries lets a single
     * covered end suffice.
     */
    private fun isK4Covered(
        pass: Pass,
        leg: JourneyLeg,
        date: LocalDate
    ) = (legHasAttribute(leg.schedule, "K4") || hasOperatorException(pass, leg))
        && matchesCountries(pass, leg, date, MatchMode.ANY)

    // A leg touching a listed station counts when the country at its other end is covered.
    private fun neighbourCountryCovered(pass: Pass, leg: JourneyLeg, date: LocalDate) =
        NeighbourPassRefs.getNeighbourPassRefs().any {
            // The first stop is matched before the last, so an entry equal to both checks the last
            // stop's country. return@any false skips only that entry, not the whole function.
            val relevantStop = when (it.passId) {
                leg.schedule.firstStop.stationId -> leg.schedule.lastStop
                leg.schedule.lastStop.stationId -> leg.schedule.firstStop
                else -> return@any false
            }
            val countryName = relevantStop.country

            // Uses the default AUTO scope: the ticket-on-date countries when a ticket exists, else
            // the pass's countries.
            isCountryCovered(pass, date, countryName)
        }

    // Countries the provider does not know are treated as covered.
    private fun isCountryCovered(
        pass: Pass,
        date: LocalDate,
        countryName: String,
        checkedIn: TicketScope = TicketScope.AUTO
    ): Boolean {
        // Names are matched against languageProvider's English resources, and the first matching
        // network country is used.
        val country = countryProvider.networkCountries().firstOrNull {
            it.matchesCountryName(countryName, languageProvider.engResources)
        } ?: return true

        // The repository's code is converted with toCountryCode before it is compared with the
        // codes from allowedCountries.
        return allowedCountries(pass, date, checkedIn).contains(country.code.toCountryCode())
    }

    /**
     * Each check pairs a pass-product country with a schedule attribute: AT with O1, DE with O2,
     * NO with O3 and SE with O4. Any one matching pair returns true.
     */
    private fun hasOperatorException(pass: Pass, leg: JourneyLeg): Boolean {
        val passCountryCodes = pass.product.countries.toSet()

        if (passCountryCodes.contains("AT")) {
            if (legHasAttribute(leg.schedule, "O1")) {
                return true
            }
        }

        if (passCountryCodes.contains("DE")) {
            if (legHasAttribute(leg.schedule, "O2")) {
                return true
            }
        }

        if (passCountryCodes.contains("NO")) {
            if (legHasAttribute(leg.schedule, "O3")) {
                return true
            }
        }

        if (passCountryCodes.contains("SE")) {
            if (legHasAttribute(leg.schedule, "O4")) {
                return true
            }
        }

        return false
    }

    /**
     * Example with pass countries {AT, DE} and a ticket on the date with {IT}: ALL gives {AT, DE,
     * IT}, PASS gives {AT, DE}, and TRAVEL_DAY and AUTO give {IT}. With no ticket on the date,
     * TRAVEL_DAY gives an empty set and AUTO falls back to {AT, DE}.
     */
    private fun allowedCountries(
        pass: Pass,
        date: LocalDate,
        checkedIn: TicketScope
    ): Set<String> {
        val passCountries = pass.product.countries.toSet()
        val ticketCountries = pass.findTicketOn(date)?.countries?.toSet()

        return when (checkedIn) {
            TicketScope.ALL -> passCountries + (ticketCountries ?: setOf())
            TicketScope.PASS -> passCountries
            TicketScope.TRAVEL_DAY -> ticketCountries ?: setOf()
            TicketScope.AUTO -> ticketCountries ?: passCountries
        }
    }

    /**
     * Class comes from the ticket on the date if there is one, otherwise from the product's travel
     * class. First class allows every leg; otherwise only legs with attribute K1 are refused.
     */
    private fun isClassAllowed(pass: Pass, date: LocalDate, leg: JourneyLeg): Boolean {
        val ticket = pass.findTicketOn(date)
        val isFirstClass = if (ticket != null)
            ticket.ticketClass == TicketClass.FIRST_CLASS
        else
            pass.product.travelClass == TravelClass.FIRST_CLASS
        val requiresFirstClass = !isFirstClass && legHasAttribute(leg.schedule, "K1")
        return isFirstClass || !requiresFirstClass
    }
}
