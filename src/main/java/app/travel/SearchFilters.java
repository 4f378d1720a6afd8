/*
 * Mutable holder of a journey search's stations, departure time and option flags. Station and time
 * setters report whether the value actually changed, so callers can skip work when nothing
 * differs. applyPreferences copies a SearchOptions snapshot into the flags, and reset returns
 * every field to the same defaults the field initializers set.
 */
package app.travel;

import app.calendar.CalendarConverter;
import app.searchoptions.SearchOptions;

import java.util.Calendar;
import java.util.Objects;

import nl.obrorex.eurail.data.source.models.Station;

import org.threeten.bp.LocalDateTime;

/**
 * This object holds all values for the search filter options.
 */
public class SearchFilters {


    private Station origin;
    /**
     * Set when the object is constructed, so a filter that is never updated searches from the
     * moment it was created.
     */
    private LocalDateTime departureTime = LocalDateTime.now();
    private int changeCount = 0;
    /**
     * Held in minutes: the default 5 * 60 is 300 minutes, which getMaxDurationHours reports as 5.
     */
    private int maxDuration = 5 * 60 + 0;

    private boolean sleeperAllowed = false;
    private boolean seatReservationAllowed = true;
    private boolean allowFirstClass = true;
    private int changeLimit = 0;
    private boolean bookableOnly = true;
    private boolean youthDiscount = true;
    private boolean passengerFlag = true;

    private Station destination;
    private Station via;
    private boolean includeRegional;
    private boolean includeReservationTrains;
    private boolean includeNightTrains;
    private boolean directTrainsOnly;
    private boolean extraFlag;


    public boolean hasOriginAndDestination() {
        return this.origin != null && this.destination != null;
    }


    public void clearVia() {
        via = null;
    }


    public boolean setOrigin(Station station) {
        // Objects.equals treats two nulls as equal, so clearing an already empty origin returns
        // false.
        final boolean changed = !Objects.equals(origin, station);
        this.origin = station;
        return changed;
    }


    public boolean setDestination(Station station) {
        final boolean changed = !Objects.equals(destination, station);
        this.destination = station;
        return changed;
    }


    public boolean setVia(Station station) {
        final boolean changed = !Objects.equals(via, station);
        this.via = station;
        return changed;
    }

    public boolean setDepartureTime(LocalDateTime dateTime) {
        boolean changed = !Objects.equals(departureTime, dateTime);
        // Stores a LocalDateTime built from the argument; the changed flag is computed against the
        // old value before it is replaced.
        departureTime = LocalDateTime.from(dateTime);
        return changed;
    }


    public boolean setChangeCount(int n) {
        if (changeCount != n) {
            changeCount = n;
            return true;
        }
        return false;
    }


    public void reset() {
        origin = null;
        destination = null;
        // Unlike the other fields, this default is not fixed: it takes the clock reading at the
        // moment reset runs.
        departureTime = LocalDateTime.now();
        changeCount = 0;
        maxDuration = 5 * 60 + 0;
        sleeperAllowed = false;
        seatReservationAllowed = true;
        allowFirstClass = true;
        bookableOnly = true;
        youthDiscount = true;
        passengerFlag = true;
        via = null;
        includeRegional = false;
        includeReservationTrains = false;
        includeNightTrains = false;
        directTrainsOnly = false;
        changeLimit = 0;
        extraFlag = false;
    }


    /**
     * A null argument leaves every field untouched; otherwise the flags are overwritten from the
     * options, while origin, destination, departure time and changeCount are never touched here.
     */
    public void applyPreferences(SearchOptions prefs) {
        if (prefs == null) {
            return;
        }

        // The rail pass from the options becomes the via station; a null pass clears any via set
        // earlier.
        if (prefs.getRailPass() != null) {
            setVia(prefs.getRailPass());
        } else {
            clearVia();
        }

        setIncludeRegional(prefs.getNoSeatReservations().getValue());
        setIncludeReservationTrains(prefs.getPassNetworkOnly().getValue());

        // When the high-speed option is true, seat reservation is turned off and first class on,
        // since the value passed is that same true; otherwise both follow the train option of the
        // transport types.
        if (prefs.getHighSpeedTrains().getValue()) {
            setSeatReservationAllowed(false);
            setAllowFirstClass(prefs.getHighSpeedTrains().getValue());
        } else {
            final boolean allowDeluxe = prefs.getTransportTypes().getTrainOption().getValue();
            setSeatReservationAllowed(allowDeluxe);
            setAllowFirstClass(allowDeluxe);
        }

        setSleeperAllowed(prefs.getNightTrains().getValue());

        final SearchOptions.ChangesMode changes = prefs.getChanges();
        setDirectTrainsOnly(changes == SearchOptions.ChangesMode.DIRECT_TRAINS);
        // Only ONE_CHANGE_MAX gives a limit of 1; DIRECT_TRAINS and any other mode give 0, and
        // DIRECT_TRAINS also sets directTrainsOnly.
        changeLimit = changes == SearchOptions.ChangesMode.ONE_CHANGE_MAX ? 1 : 0;

        // The minChange value is stored as the maximum duration in minutes, so
        // hasDefaultMaxDuration becomes true only if it equals 300.
        setMaxDuration(prefs.getMinChange());
        setPassengerFlag(prefs.getTransportTypes().getBusOption().getValue());
        setBookableOnly(prefs.getTransportTypes().getFerryOption().getValue());
        setYouthDiscount(prefs.getTransportTypes().getMetroTramOption().getValue());
        setIncludeNightTrains(prefs.getFacilities().getBikeOption().getValue());
    }


    public void setMaxDuration(int maxDurationMinutes) {
        this.maxDuration = maxDurationMinutes;
    }


    private void setBookableOnly(boolean bookableOnly) {
        this.bookableOnly = bookableOnly;
    }


    private void setPassengerFlag(boolean passengerFlag) {
        this.passengerFlag = passengerFlag;
    }


    private void setIncludeNightTrains(boolean includeNightTrains) {
        this.includeNightTrains = includeNightTrains;
    }


    private void setDirectTrainsOnly(boolean directTrainsOnly) {
        this.directTrainsOnly = directTrainsOnly;
    }


    private void setAllowFirstClass(boolean allowFirstClass) {
        this.allowFirstClass = allowFirstClass;
    }


    private void setSeatReservationAllowed(boolean seatReservationAllowed) {
        this.seatReservationAllowed = seatReservationAllowed;
    }


    private void setSleeperAllowed(boolean nightTrains) {
        this.sleeperAllowed = nightTrains;
    }


    private void setIncludeRegional(boolean includeRegional) {
        this.includeRegional = includeRegional;
    }


    private void setIncludeReservationTrains(boolean includeReservationTrains) {
        this.includeReservationTrains = includeReservationTrains;
    }


    private void setYouthDiscount(boolean youthDiscount) {
        this.youthDiscount = youthDiscount;
    }


    @Deprecated
    public Calendar getDepartureCalendar() {
        // Converts the stored departure time through CalendarConverter on every call.
        return CalendarConverter.toCalendar(departureTime);
    }


    public int getChangeCount() {
        return changeCount;
    }


    public Station getOrigin() {
        return origin;
    }


    public String getOriginName() {
        // Gives an empty string, not null, when no origin is set; the destination and via name
        // getters follow the same rule.
        return origin != null ? origin.getDisplayName() : "";
    }


    public LocalDateTime getDepartureTime() {
        return departureTime;
    }


    public int getChangeLimit() {
        return changeLimit;
    }


    public Station getDestination() {
        return destination;
    }


    public String getDestinationName() {
        return destination != null ? destination.getDisplayName() : "";
    }


    public boolean isDirectTrainsOnly() {
        return directTrainsOnly;
    }


    public boolean isAllowFirstClass() {
        return allowFirstClass;
    }


    public int getMaxDurationHours() {
        // Integer division drops leftover minutes: 330 minutes gives 5, and 59 gives 0.
        return maxDuration / 60;
    }


    public Station getVia() {
        return via;
    }


    public String getViaName() {
        return via != null ? via.getDisplayName() : "";
    }


    public boolean hasOrigin() {
        return this.origin != null;
    }


    public boolean hasDestination() {
        return this.destination != null;
    }


    public boolean hasVia() {
        return this.via != null;
    }


    public boolean isIncludeReservationTrains() {
        return includeReservationTrains;
    }


    public boolean isIncludeNightTrains() {
        return includeNightTrains;
    }


    public boolean isYouthDiscount() {
        return youthDiscount;
    }


    public boolean isBookableOnly() {
        return bookableOnly;
    }


    public boolean isPassengerFlag() {
        return passengerFlag;
    }


    public boolean hasDefaultMaxDuration() {
        // Compares against the same 300-minute default used by the initializer and reset.
        return maxDuration == 5 * 60;
    }


    public boolean hasNoChanges() {
        // Checks changeCount, which applyPreferences never sets; changeLimit is a separate field.
        return changeCount == 0;
    }


    public boolean isDepartureBeforeNow() {
        // Reads the clock on each call, so the same filter can switch from false to true as time
        // passes.
        return departureTime.isBefore(LocalDateTime.now());
    }


    public boolean isSeatReservationAllowed() {
        return seatReservationAllowed;
    }


    public boolean isSleeperAllowed() {
        return sleeperAllowed;
    }


    public boolean isIncludeRegional() {
        return includeRegional;
    }
}
