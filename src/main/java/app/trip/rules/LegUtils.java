/*
 * Static helpers over booked trips and their legs. They convert JourneyLeg lists to TrainJourney
 * schedules, build Journey and Reservation values from a Trip, filter legs by their active and
 * completed flags, and look up journeys by uuid. They also sum travel time across legs and test
 * whether a leg or trip has ended by a given moment. Most helpers read a leg through
 * getSchedule(). computeTotalDuration sorts its input by leg index before passing it through
 * toLegList and sumDurations.
 */
package app.trip.rules;

import app.model.booking.JourneyLeg;
import app.model.booking.Reservation;
import app.model.booking.Trip;
import app.durations.DurationCalculator;
import app.travel.HDate;
import app.travel.Journey;
import app.travel.TimeOfDay;
import app.travel.TrainJourney;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class LegUtils {

    /**
     * Maps each leg to its schedule, keeping input order; an empty list gives an empty list.
     */
    public static List<TrainJourney> toLegList(List<JourneyLeg> listWithAssistance) {
        List<TrainJourney> list = new ArrayList<>();
        for (JourneyLeg item : listWithAssistance) {
            list.add(item.getSchedule());
        }
        return list;
    }

    /**
     * Picks the leg whose schedule starts earliest by toTotalMinutes, keeping the earlier one on
     * ties. A leg with a null start time is never chosen, and a null start on the current pick
     * blocks any replacement. For example, starts of 09:00, 07:30 and 08:00 return the 07:30 leg.
     */
    public static JourneyLeg findShortestLeg(List<JourneyLeg> listWithAssistance) {
        if (listWithAssistance.isEmpty()) {
            throw new RuntimeException("Leg list cannot be empty.");
        }

        JourneyLeg shortest = listWithAssistance.get(0);
        for (int i = 1; i < listWithAssistance.size(); i++) {
            JourneyLeg current = listWithAssistance.get(i);
            TimeOfDay currentDuration = current.getSchedule().getStartTime();
            TimeOfDay shortestDuration = shortest.getSchedule().getStartTime();
            if (currentDuration != null &&
                    shortestDuration != null &&
                    currentDuration.toTotalMinutes() < shortestDuration.toTotalMinutes()) {
                shortest = current;
            }
        }
        return shortest;
    }

    public static Journey toItinerary(Trip card) {
        return new Journey(
                HDate.fromLocalDate(card.getStartDate()),
                card.getFirstLegTicket(),
                card.getLastLeg(),
                card.getPass(),
                toLegList(card.getLegs()),
                card.getTripType()
        );
    }

    /**
     * Keeps active legs from all trips, in trip order and then leg order. Every trip needs a
     * non-null leg list here, because unlike filterLegs this loop iterates getLegs() directly.
     */
    public static List<JourneyLeg> flattenLegs(List<Trip> trips) {
        List<JourneyLeg> legs = new ArrayList<>();
        for (Trip trip : trips) {
            for (JourneyLeg leg : trip.getLegs()) {
                if (leg.isActive()) {
                    legs.add(leg);
                }
            }
        }
        return legs;
    }

    /**
     * Single-method test used by filterLegs; collectActiveLegs supplies it as a lambda.
     */
    interface LegPredicate {
        boolean test(JourneyLeg leg);
    }

    /**
     * Keeps legs that are active and not yet completed (isPending), trip by trip through
     * filterLegs, so a trip with a null leg list contributes nothing.
     */
    public static List<JourneyLeg> collectActiveLegs(List<Trip> trip) {
        List<JourneyLeg> legs = new ArrayList<>();
        for (Trip card : trip) {
            legs.addAll(filterLegs(card, leg -> isPending(leg)));
        }
        return legs;
    }

    /**
     * Returns the first journey whose uuid equals code, or null if none matches. Every journey
     * before the match needs a non-null uuid, since equals is called on it.
     */
    public static Journey findByCode(List<Journey> list, String code) {
        for (Journey journey : list) {
            if (journey.getUuid().equals(code)) {
                return journey;
            }
        }
        return null;
    }

    /**
     * Uses the same match as findByCode but returns the position, or -1 when absent.
     */
    public static int indexOfCode(List<Journey> list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null leg list yields an empty result rather than throwing; kept legs follow the trip's
     * order.
     */
    public static List<JourneyLeg> filterLegs(Trip card, LegPredicate predicate) {
        List<JourneyLeg> newItems = new ArrayList<>();
        if (card.getLegs() != null) {
            for (JourneyLeg leg : card.getLegs()) {
                if (predicate.test(leg)) {
                    newItems.add(leg);
                }
            }
        }
        return newItems;
    }

    /**
     * Sorts the caller's list in place by leg index, so the caller sees it reordered afterwards.
     * Returns null if the list is null or any leg lacks a duration. Otherwise it totals the
     * durations plus the gaps between consecutive legs.
     */
    public static TimeOfDay computeTotalDuration(List<JourneyLeg> legList) {
        if (legList != null) {

            // We sort the leglist since we need to compute difference between consecutive legs
            Collections.sort(legList, (a, b) -> compareDepartures(a, b));

            List<TrainJourney> items = toLegList(legList);

            // One missing duration makes the total unknown, so the method returns null before
            // summing rather than undercounting.
            for (TrainJourney leg : items) {
                if (leg.getDuration() == null) {
                    return null;
                }
            }

            return sumDurations(items);
        }
        return null;
    }

    /**
     * Adds every leg's duration plus the gap from each leg's end to the next leg's start, as given
     * by DurationCalculator.between. For example, a 60-minute leg, a 20-minute gap and a 30-minute
     * leg give 110 minutes. Null or empty input gives TimeOfDay.midnight(). Null durations are
     * skipped here.
     */
    public static TimeOfDay sumDurations(List<TrainJourney> items) {
        if (items == null || items.isEmpty()) {
            return TimeOfDay.midnight();
        }

        int minutes = 0;
        for (int i = 0; i < items.size(); i++) {
            TimeOfDay dur = items.get(i).getDuration();
            if (dur != null) {
                minutes += dur.toMinutes();
            }

            // The last leg has no successor, so the gap step stops one leg short of the end.
            if (i < items.size() - 1) {
                TimeOfDay diff = DurationCalculator.between(items.get(i).getEndTime(), items.get(i + 1).getStartTime());
                minutes += diff.toMinutes();
            }
        }

        return TimeOfDay.fromMinutes(minutes);
    }

    /**
     * Counts legs without a special type and subtracts one, since n such legs have n-1 changes
     * between them. Zero stays zero, never -1. For example, three plain legs and one special leg
     * give 2. Null input gives 0.
     */
    public static int countTransfers(List<TrainJourney> itemsViewModels) {
        int count = 0;
        if (itemsViewModels != null) {
            for (TrainJourney item : itemsViewModels) {
                if (!item.hasSpecialType()) {
                    count++;
                }
            }
            count = count > 0 ? count - 1 : count;
        }
        return count;
    }

    /**
     * Returns true as soon as one leg is active; a null leg list counts as having none.
     */
    public static boolean hasActiveLeg(Trip card) {
        if (card.getLegs() != null) {
            for (JourneyLeg leg : card.getLegs()) {
                if (leg.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same condition as isPending: active and not completed.
     */
    public static boolean hasPendingLeg(Trip card) {
        if (card.getLegs() != null) {
            for (JourneyLeg leg : card.getLegs()) {
                if (leg.isActive() && !leg.isCompleted()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every trip in the list must be non-null; the loop stops at the first trip with a pending
     * leg.
     */
    public static boolean anyPendingLeg(List<Trip> list) {
        for (Trip card : list) {
            if (hasPendingLeg(card)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Checks if the given leg is valid on the given date at the current time
     *
     */
    public static boolean isLegValidOn(LocalDate relevantDate, TrainJourney leg) {
        // Reads the clock with LocalDateTime.now(), which uses the system default time zone.
        return isLegValidAt(relevantDate, leg, LocalDateTime.now());
    }

    /**
     * Checks if the given leg is valid at the given date and time
     *
     */
    public static boolean isLegValidAt(LocalDate relevantDate, TrainJourney leg, LocalDateTime relevantUtcDateTime) {
        TimeOfDay arrivalTime = leg.getEndTime();
        if (arrivalTime == null) {
            // There is no arrival time so the leg is valid through the end of the day (23:59)
            arrivalTime = new TimeOfDay(23, 59, 0);
        }
        // True only once the arrival moment on relevantDate lies strictly before the given time;
        // an exactly equal moment gives false.
        return arrivalTime.toLocalDateTime(relevantDate).isBefore(relevantUtcDateTime);
    }

    public static boolean isJourneyValidNow(Trip card) {
        return isJourneyValidAt(card, LocalDateTime.now());
    }

    /**
     * True while the trip's end date-time is strictly after the given moment; at exactly the end
     * it is false.
     */
    public static boolean isJourneyValidAt(Trip card, LocalDateTime relevantUtcDateTime) {
        return card.getEndDateTime().isAfter(relevantUtcDateTime);
    }

    private static boolean isPending(JourneyLeg leg) {
        return leg.isActive() && !leg.isCompleted();
    }

    /**
     * Orders by ascending getIndex(); a negative result places a first.
     */
    private static int compareDepartures(JourneyLeg a, JourneyLeg b) {
        return a.getIndex() - b.getIndex();
    }

    /**
     * Picks the leg whose schedule ends latest by toTotalMinutes, keeping the earlier one on ties.
     * Null end times are handled the same way as null starts in findShortestLeg.
     */
    public static JourneyLeg findLongestLeg(List<JourneyLeg> listWithAssistance) {
        if (listWithAssistance.isEmpty()) {
            throw new RuntimeException("Leg list cannot be empty.");
        }

        JourneyLeg longest = listWithAssistance.get(0);
        for (int i = 1; i < listWithAssistance.size(); i++) {
            JourneyLeg current = listWithAssistance.get(i);
            TimeOfDay currentDuration = current.getSchedule().getEndTime();
            TimeOfDay longestDuration = longest.getSchedule().getEndTime();
            if (currentDuration != null &&
                    longestDuration != null &&
                    currentDuration.toTotalMinutes() > longestDuration.toTotalMinutes()) {
                longest = current;
            }
        }
        return longest;
    }

    /**
     * Keeps only the trip's start date and booking reference.
     */
    public static Reservation toJourneySummary(Trip jourey) {
        return new Reservation(
                jourey.getStartDate(),
                jourey.getBookingReference());
    }
}
