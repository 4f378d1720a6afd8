/*
 * Models a booked trip: fixed booking data from the constructor, a list of JourneyLeg set later
 * through setLegs, and a cached reservation resource. Most queries work on the legs. Check-in
 * status and leg counts skip legs whose schedule has a special type. Time accessors fall back to
 * midnight or to an edge of startDate when legs or times are missing. Station accessors return
 * null when there are no legs. setTicketsCache and getCheckInStatus read legs without a null
 * check, so setLegs must be called before them.
 */
package app.model.booking;

import java.util.List;
import java.util.Objects;

import com.google.gson.Gson;

import app.trip.rules.LegUtils;

import app.travel.TimeOfDay;
import app.travel.TrainJourney;

import nl.obrorex.eurail.data.source.models.Reservation;
import nl.obrorex.eurail.data.source.models.Station;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;

import app.journey2.JourneyConnection;
import app.journey2.JourneyRequest;

import app.ui2.Resource;

public class Trip {
  public enum CheckInStatus {
    FULLY_CHECKED_IN, PARTIALLY_CHECKED_IN, CHECKED_OUT
  }

  private List<JourneyLeg> legs;

  /**
   * Marked transient, so Gson skips it when serialising. It starts as an empty resource until
   * setTicketsCache replaces it.
   */
  private transient Resource<Reservation> ticketsCache = new Resource.Empty<>();

  private final String id;
  private final String bookingReference;
  private final String surname;
  private final String firstName;
  private final JourneyConnection journeyConnection;
  private final LocalDate startDate;
  private final int tripType;
  private final int passengerCount;

  public Trip(String id, String bookingReference, String surname, String firstName, JourneyConnection journeyConnection,
      LocalDate startDate, int tripType, int passengerCount) {
    this.id = id;
    this.bookingReference = bookingReference;
    this.surname = surname;
    this.firstName = firstName;
    this.journeyConnection = journeyConnection;
    this.startDate = startDate;
    this.tripType = tripType;
    this.passengerCount = passengerCount;
  }

  public boolean hasLegs() {
    return legs != null && !legs.isEmpty();
  }

  public boolean hasPass() {
    // A trip has a pass when the connection's via station is non-null; journeyConnection itself
    // must not be null.
    return journeyConnection.getVia() != null;
  }

  public CheckInStatus getCheckInStatus() {
    // Counts only legs whose schedule has no special type, active ones as checked in and inactive
    // ones as not. Example: three counted legs, one of them active, give 1 and 2, so the result is
    // PARTIALLY_CHECKED_IN.
    int numberOfUncheckedLegs = 0;
    int numberOfCheckedInLegs = 0;
    for (JourneyLeg leg : legs) {
      TrainJourney schedule = leg.getSchedule();
      if (!schedule.hasSpecialType()) {
        if (leg.isActive()) {
          ++numberOfCheckedInLegs;
        } else {
          ++numberOfUncheckedLegs;
        }
      }
    }

    // No unchecked legs yields FULLY_CHECKED_IN, including when the list is empty or every leg has
    // a special type.
    if (numberOfUncheckedLegs == 0) {
      return CheckInStatus.FULLY_CHECKED_IN;
    } else if (numberOfCheckedInLegs > 0) {
      return CheckInStatus.PARTIALLY_CHECKED_IN;
    } else {
      return CheckInStatus.CHECKED_OUT;
    }
  }

  public boolean isValid() {
    return LegUtils.isJourneyValidNow(this);
  }

  public boolean isOneWay() {
    return tripType == 1;
  }

  public void setLegs(List<JourneyLeg> legs) {
    this.legs = legs;
  }

  public void setTicketsCache(Resource<Reservation> ticketsCache) {
    // The cache is stored first, then passed to each leg's schedule so their reservation prices
    // follow it.
    this.ticketsCache = ticketsCache;

    for (JourneyLeg leg : legs) {
      TrainJourney schedule = leg.getSchedule();
      schedule.updateReservationPrice(ticketsCache);
    }
  }

  public void activateLegs(boolean separateTicket) {
    // Marks every leg active and gives each schedule the same separate-ticket flag; a null leg
    // list does nothing.
    if (legs != null) {
      for (JourneyLeg leg : legs) {
        leg.activate(true, separateTicket);
      }
    }
  }

  public void deactivateLegs() {
    if (legs != null) {
      for (JourneyLeg leg : legs) {
        leg.setActive(false);
      }
    }
  }

  public app.travel.TimeOfDay getFinalSchedule() {
    if ((legs != null) && !legs.isEmpty()) {
      // Uses the leg last in list order, not the one with the highest index that getEndDateTime
      // uses. A missing end time falls back to midnight.
      TimeOfDay time = legs.get(legs.size() - 1).getSchedule().getEndTime();
      return time != null ? time : TimeOfDay.midnight();
    } else {
      return TimeOfDay.midnight();
    }
  }

  public LocalDate getStartDate() {
    return startDate;
  }

  public app.travel.TimeOfDay getScheduleSummary() {
    return LegUtils.computeTotalDuration(legs);
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Trip other = (Trip) o;
    return Objects.equals(id, other.id);
  }

  public String toJson() {
    Gson gson = new Gson();
    // Serialises an empty JourneyRequest rather than this trip's fields, so the output does not
    // depend on the trip.
    return gson.toJson(JourneyRequest.empty());
  }

  public String toPassengerJson() {
    Gson gson = new Gson();
    return gson.toJson(journeyConnection);
  }

  public LocalDateTime getEndDateTime() {
    if (legs == null || legs.isEmpty()) {
      // Without legs, or without an end time, the trip ends at the last instant of startDate.
      return startDate.atTime(LocalTime.MAX);
    }
    TimeOfDay time = getLatestLeg().getSchedule().getEndTime();
    if (time != null) {
      LocalDateTime endDate = time.toLocalDateTime(startDate);
      return endDate;
    } else {
      return startDate.atTime(LocalTime.MAX);
    }
  }

  @Override public int hashCode() {
    return Objects.hash(id);
  }

  public Station getLastLeg() {
    if (legs != null && !legs.isEmpty()) {
      // Returns the last stop of the last leg in list order, or null when there are no legs.
      return legs.get(legs.size() - 1).getSchedule().getLastStop();
    } else {
      return null;
    }
  }

  public JourneyLeg getEarliestLeg() {
    if ((legs != null) && !legs.isEmpty()) {
      int earliestIndex = 0;
      // Scans for the smallest index; the strict comparison keeps the first of equal indexes.
      // Example: indexes 2, 0, 0 pick position 1.
      for (int i = 0; i < legs.size(); i++) {
        if (legs.get(i).getIndex() < legs.get(earliestIndex).getIndex()) {
          earliestIndex = i;
        }
      }
      return legs.get(earliestIndex);
    } else {
      return null;
    }
  }

  public String getSurname() {
    return surname;
  }

  public String getId() {
    return id;
  }

  public JourneyConnection getPassengerInfo() {
    return journeyConnection;
  }

  public JourneyLeg getLatestLeg() {
    if ((legs != null) && !legs.isEmpty()) {
      int latestIndex = 0;
      for (int i = 0; i < legs.size(); i++) {
        // Same scan as getEarliestLeg but for the largest index; ties keep the earliest position.
        if (legs.get(i).getIndex() > legs.get(latestIndex).getIndex()) {
          latestIndex = i;
        }
      }
      return legs.get(latestIndex);
    } else {
      return null;
    }
  }

  public List<JourneyLeg> getLegs() {
    return legs;
  }

  public int countRemainingLegs() {
    int numberOfLegs = 0;
    if (legs != null) {
      for (JourneyLeg leg : legs) {
        // Counts legs whose schedule has no special type, and returns 0 when legs is null. It does
        // not check whether a leg is past.
        if (!leg.getSchedule().hasSpecialType()) {
          ++numberOfLegs;
        }
      }
    }
    return numberOfLegs;
  }

  public OffsetDateTime getDateOffset() {
    return cl.DateUtils.toOffsetDateTime(startDate);
  }

  public Resource<Reservation> getTicketsCache() {
    return ticketsCache;
  }

  public LocalDateTime getStartDateTime() {
    if ((legs != null) && !legs.isEmpty()) {
      // Uses the first leg in list order, not the one with the lowest index. Without a start time
      // the trip begins at the first instant of startDate.
      TimeOfDay time = legs.get(0).getSchedule().getStartTime();
      if (time != null) {
        LocalDateTime startDate = time.toLocalDateTime(this.startDate);
        return startDate;
      } else {
        return this.startDate.atTime(LocalTime.MIN);
      }
    } else {
      return startDate.atTime(LocalTime.MIN);
    }
  }

  public Station getFirstLegTicket() {
    if ((legs != null) && !legs.isEmpty()) {
      return legs.get(0).getSchedule().getFirstStop();
    } else {
      return null;
    }
  }

  public app.travel.TimeOfDay getFirstLegSchedule() {
    if ((legs != null) && !legs.isEmpty()) {
      TimeOfDay time = legs.get(0).getSchedule().getStartTime();
      return time != null ? time : TimeOfDay.midnight();
    } else {
      return TimeOfDay.midnight();
    }
  }

  public String getFirstName() {
    return firstName;
  }

  public String getBookingReference() {
    return bookingReference;
  }

  public int getTripType() {
    return tripType;
  }

  public int getPassengerCount() {
    return passengerCount;
  }

  public Station getPass() {
    return journeyConnection.getVia();
  }
}
