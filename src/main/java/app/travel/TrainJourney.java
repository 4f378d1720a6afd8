/*
 * One train leg of a journey, holding its times as TimeOfDay values with day offsets, its stop
 * stations and stop details, and its train attributes. It also carries per-leg state such as the
 * day class, the separate-ticket flag and a reservation price. The times turn into LocalDateTime
 * values on a supplied journey date, and addOffset and reduceOffset shift both times in place.
 * updateReservationPrice picks this leg's entry out of a whole reservation using computeStableId,
 * and getLegReservationPriceResource reads the result back. The price and station data are
 * transient, so Java serialization and the Gson export leave them out.
 */
package app.travel;

import android.util.SparseArray;

import app.durations.DurationCalculator;
import app.trip.rules.PassTypeChecks;
import app.ui2.Resource;
import app.ui2.UuidGenerator;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import nl.obrorex.eurail.data.source.models.LegReservationPrice;
import nl.obrorex.eurail.data.source.models.Reservation;
import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.data.source.models.Stop;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class TrainJourney implements Serializable {

    private final String trainName;
    private final TimeOfDay startTime;
    private final TimeOfDay endTime;
    /**
     * Not final and may be null; getDuration then derives it from the start and end times.
     */
    private TimeOfDay duration;
    private final List<String> attributeCodes;
    private final Map<String, String> attributes;
    private final List<Station> trainStopStations;
    private final int trainType;
    private final String directionStation;
    private final List<Stop> stopExtraInfo;
    /**
     * A random id for each instance, including copies; computeStableId is the one that repeats for
     * the same leg.
     */
    private final String id = UuidGenerator.generateUuid();
    private boolean separateTicket;
    private LegDay legDate = null;
    private String operationDays;
    /**
     * Java deserialization skips transient fields and their initializers, so this can be null
     * afterwards; getLegReservationPriceResource guards for that.
     */
    private transient Resource<LegReservationPrice> legReservationPriceResource = new Resource.Empty<>();
    private transient StationData trainInfo;


    public TrainJourney(
            String trainName,
            TimeOfDay startTime,
            TimeOfDay endTime,
            TimeOfDay duration,
            List<String> attributeCodes,
            Map<String, String> attributes,
            List<Station> trainStopStations,
            int trainType,
            String directionStation,
            List<Stop> stopExtraInfo) {
        // Defaults to no separate ticket and no operation days.
        this(trainName, startTime, endTime, duration, attributeCodes, attributes, trainStopStations, trainType, directionStation, stopExtraInfo, false, null);
    }


    public TrainJourney(
            String trainName,
            TimeOfDay startTime,
            TimeOfDay endTime,
            TimeOfDay duration,
            List<String> attributeCodes,
            Map<String, String> attributes,
            List<Station> trainStopStations,
            int trainType,
            String directionStation,
            List<Stop> stopExtraInfo,
            boolean separateTicket,
            String operationDays) {
        this.trainName = trainName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.attributeCodes = attributeCodes;
        this.attributes = attributes;
        this.trainStopStations = trainStopStations;
        this.trainType = trainType;
        this.directionStation = directionStation;
        this.stopExtraInfo = stopExtraInfo;
        this.separateTicket = separateTicket;
        this.operationDays = operationDays;
    }


    /**
     * Times are copied so that offset changes don't reach the original, while the lists, map and
     * stations are shared. Duration is copied from the field, so a missing one stays missing in the
     * copy. Leg date, price and station data are not carried over, and the id is
     * new.
     */
    public TrainJourney(TrainJourney other) {
        this(other.getTrainName(),
                copyTime(other.getStartTime()),
                copyTime(other.getEndTime()),
                copyTime(other.duration),
                other.getAttributeCodes(),
                other.getAttributes(),
                other.getTrainStopStations(),
                other.getTrainType(),
                other.getDirectionStation(),
                other.getStopExtraInfo(),
                other.isSeparateTicket(),
                other.getOperationDays());
    }


    private static TimeOfDay copyTime(TimeOfDay other) {
        // Keeps a null time null instead of passing it to the TimeOfDay copy constructor, which
        // reads its fields.
        return other == null ? null : new TimeOfDay(other);
    }


    public List<Station> getTrainStopStations() {
        return trainStopStations;
    }


    public int getTrainType() {
        return trainType;
    }


    public LocalDateTime departureDateTime(LocalDate dateOfJourney) {
        return departureDateTime(dateOfJourney, LocalTime.MIN);
    }


    public LocalDateTime departureDateTime(LocalDate dateOfJourney, LocalTime fallbackTime) {
        if (startTime != null) {
            // Start hours and minutes on the journey date, then forward by the offset in days, so
            // 23:50 with offset 1 lands on the following day at 23:50; with no start time, the
            // fallback time on the journey date is used.
            return dateOfJourney.atTime(startTime.getHours(), startTime.getMinutes())
                    .plusDays(startTime.getOffset());
        }

        return LocalDateTime.of(dateOfJourney, fallbackTime);
    }

    public OffsetDateTime departureOffsetDateTime(LocalDate dateOfJourney) {
        if (startTime == null) {
            // Either way the result is the departure date-time at offset zero, using midnight when
            // there is no start time.
            return departureDateTime(dateOfJourney, LocalTime.MIN).atOffset(ZoneOffset.ofTotalSeconds(0));
        }
        return departureDateTime(dateOfJourney, LocalTime.MIN).atOffset(ZoneOffset.ofTotalSeconds(0));
    }

    public void addOffset(int days) {
        // Shifts nothing unless both times exist, so start and end never drift apart; the
        // TimeOfDay objects are changed in place.
        if (startTime != null && endTime != null) {
            startTime.addOffset(days);
            endTime.addOffset(days);
        }
    }

    public void reduceOffset(int days) {
        if (startTime != null && endTime != null) {
            // Each time clamps at zero on its own, so reducing by more than a time's offset leaves
            // that offset at 0.
            startTime.reduceOffset(days);
            endTime.reduceOffset(days);
        }
    }


    public LocalDateTime arrivalDateTime(LocalDate dateOfJourney) {
        return arrivalDateTime(dateOfJourney, LocalTime.MIN);
    }


    public LocalDateTime arrivalDateTime(LocalDate dateOfJourney, LocalTime fallbackTime) {
        // Same rule as departureDateTime, applied to the end time and its offset.
        if (endTime != null) {
            return dateOfJourney.atTime(endTime.getHours(), endTime.getMinutes())
                    .plusDays(endTime.getOffset());
        }

        return LocalDateTime.of(dateOfJourney, fallbackTime);
    }


    public Station getLastStop() {
        // Requires at least two stations, so a list with one station gives Station.unknown here
        // while getFirstStop returns that station.
        if (trainStopStations != null && trainStopStations.size() > 1) {
            return trainStopStations.get(trainStopStations.size() - 1);
        }
        return Station.unknown();
    }


    public String getDestinationName() {
        return getLastStop().getName();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrainJourney that = (TrainJourney) o;
        // Compares only type, name, times, duration and direction. Id, stations, attributes,
        // ticket flag, leg date and price are left out, so a copy with a new id is still equal,
        // and hashCode uses the same fields.
        return trainType == that.trainType
                && Objects.equals(trainName, that.trainName)
                && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime)
                && Objects.equals(duration, that.duration)
                && Objects.equals(directionStation, that.directionStation);
    }

    public boolean hasSpecialType() {
        return trainType == 128 || trainType == 16;
    }

    public List<String> getAttributeCodes() {
        // Null collections come back as empty immutable ones, so callers can iterate without
        // checks.
        return attributeCodes == null ? Collections.emptyList() : attributeCodes;
    }


    public Map<String, String> getAttributes() {
        return attributes == null ? Collections.emptyMap() : attributes;
    }


    public Station getFirstStop() {
        if (trainStopStations == null || trainStopStations.isEmpty()) {
            return Station.unknown();
        }
        return trainStopStations.get(0);
    }

    public boolean isSeparateTicket() {
        return separateTicket;
    }

    public void setSeparateTicket(boolean separateTicket) {
        this.separateTicket = separateTicket;
    }

    public void setLegDate(LegDay legDate) {
        this.legDate = legDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(trainName, startTime, endTime, duration, trainType, directionStation);
    }

    public void updateReservationPrice(Resource<Reservation> reservationResource) {
        // Legs that fail the pass check always end up Empty, whatever state the reservation is in.
        if (!PassTypeChecks.isRedeemableNotNominal(this)) {
            legReservationPriceResource = new Resource.Empty<>();
            return;
        }

        switch (reservationResource.getStatus()) {
            case EMPTY:
                legReservationPriceResource = new Resource.Empty<>();
                break;
            case SUCCESS:
                // Takes the first leg price whose id equals this leg's stable id; if none matches,
                // the state becomes an error with no throwable.
                for (LegReservationPrice legPrice : reservationResource.getData().getLegs()) {
                    if (legPrice.getId().equals(computeStableId())) {
                        legReservationPriceResource = new Resource.Success<>(legPrice);
                        return;
                    }
                }
                legReservationPriceResource = new Resource.Error<>("No price found", null, null);
                break;
            case LOADING:
                legReservationPriceResource = new Resource.Loading<>();
                break;
            case ERROR:
                // Carries the reservation's message and throwable over into the leg's error state.
                legReservationPriceResource = new Resource.Error<>(reservationResource.getMessage(), reservationResource.getThrowable(), null);
                break;
        }
    }


    public String getOriginName() {
        return getFirstStop().getName();
    }


    public String getDirectionStation() {
        return directionStation;
    }


    public TimeOfDay getDuration() {
        // Only derives a value when the stored duration is missing and both times exist; otherwise
        // the stored value, possibly null, is returned.
        if (duration == null && startTime != null && endTime != null) {
            return DurationCalculator.between(startTime, endTime);
        }
        return duration;
    }

    public TimeOfDay getDurationOrZero() {
        final TimeOfDay duration = getDuration();
        // Falls back to 00:00 with offset 0 when no duration can be found.
        return duration == null ? TimeOfDay.midnight() : duration;
    }


    @Deprecated
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    public TimeOfDay getEndTime() {
        return endTime;
    }


    public String getId() {
        return id;
    }

    // Builds an ID from the train name and times, so the same leg always gets the same ID
    public String computeStableId() {
        // Feeds the train name and each present time's toString, which is HH:mm without the
        // offset, into a name-based UUID. A leg shifted by a day therefore keeps its id, and
        // getBytes uses the platform default charset.
        StringBuilder id = new StringBuilder();
        id.append(trainName);
        if (startTime != null) {
            id.append(startTime);
        }
        if (endTime != null) {
            id.append(endTime);
        }
        return UUID.nameUUIDFromBytes(id.toString().getBytes()).toString();
    }

    public LegDay getLegDate() {
        return legDate;
    }

    public boolean hasStartTime() {
        return startTime != null;
    }


    public String getOperationDays() {
        return operationDays;
    }


    public Resource<LegReservationPrice> getLegReservationPriceResource() {
        // Lazily replaces a null, so callers always get a non-null resource.
        if (legReservationPriceResource == null) {
            legReservationPriceResource = new Resource.Empty<>();
        }
        return legReservationPriceResource;
    }


    public TimeOfDay getStartTime() {
        return startTime;
    }


    public List<Stop> getStopExtraInfo() {
        return stopExtraInfo;
    }


    public SparseArray<Stop> getStopExtraInfoArray() {
        final SparseArray<Stop> arr = new SparseArray<>();

        if (stopExtraInfo != null) {
            for (Stop stop : stopExtraInfo) {
                // Keys each stop by its own index, not its list position; a later stop with a
                // repeated index replaces the earlier one.
                arr.append(stop.getIndex(), stop);
            }
        }

        return arr;
    }


    public StationData getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(StationData trainInfo) {
        this.trainInfo = trainInfo;
    }

    public String getTrainName() {
        return trainName;
    }

    public boolean isPast() {
        // With no leg date set, both isPast and isToday return false.
        return this.legDate == LegDay.PAST;
    }

    public boolean isToday() {
        return this.legDate == LegDay.TODAY;
    }

    public int getStopCount() {
        // Unlike getFirstStop and getLastStop, this has no null guard and needs a non-null station
        // list.
        return this.trainStopStations.size();
    }

    public enum LegDay {
        TODAY,
        PAST,
        PLANNED
    }

}
