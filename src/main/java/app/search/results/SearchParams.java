/*
 * Holds the parameters of a journey search around a station: the route, a date and time, a search
 * type, trip rule flags, and a window of earlier and later steps around the time. applyFilters
 * maps a SearchOptions object onto the flags. The setters for the route, the time and the search
 * type report whether the value changed. getEarlierDateTime and getLaterDateTime widen the window
 * by step counts times intervalMinutes, copyWith derives a search at another time and interval,
 * and reset restores the initial defaults.
 */
package app.search.results;

import app.calendar.CalendarConverter;
import app.searchoptions.SearchOptions;

import nl.obrorex.eurail.data.source.models.Station;

import java.util.Calendar;
import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public class SearchParams {
    /* Trip rules */

    private boolean directOnly;

    private boolean includeLocal = true;

    private boolean includeSleeper = true;
    private boolean showSeats = true;

    private boolean bikeAllowed = false;

    private boolean includeTransfers = true;

    private boolean includeNightTrain = true;

    private boolean includeBus;

    private boolean includeFerry;

    /* Search constraints */
    private boolean flexibleDates;
    /**
     * The window reaches earlierSteps intervals before dateTime and laterSteps intervals after it;
     * the defaults 0, 1 and 60 give dateTime to dateTime + 60 minutes.
     */
    private int earlierSteps = 0;
    private int laterSteps = 1;
    private int intervalMinutes = 60;

    /* Main search data */
    private Station route;
    private LocalDateTime dateTime = LocalDateTime.now();
    /**
     * The search type; 0 means departure (see isDeparture), and reset restores 0.
     */
    private int reset = 0;

    private void setIncludeTransfers(boolean match) {
        this.includeTransfers = match;
    }

    private void setIncludeLocal(boolean match) {
        this.includeLocal = match;
    }

    private void setIncludeSleeper(boolean match) {
        this.includeSleeper = match;
    }

    private void setBikeAllowed(boolean match) {
        this.bikeAllowed = match;
    }

    private void setIncludeBus(boolean include) {
        this.includeBus = include;
    }

    private void setIntervalMinutes(int minutes) {
        this.intervalMinutes = minutes;
    }

    private void setIncludeNightTrain(boolean includeNightTrain) {
        this.includeNightTrain = includeNightTrain;
    }

    private void setDirectOnly(boolean directOnly) {
        this.directOnly = directOnly;
    }

    /**
     * @param searchType - set the search type
     * @return true if the search type has changed
     */
    public boolean setSearchType(int searchType) {
        if (this.reset != searchType) {
            this.reset = searchType;
            return true;
        }

        return false;
    }

    public void setShowSeats(boolean showSeats) {
        this.showSeats = showSeats;
    }

    public void setIncludeFerry(boolean includeFerry) {
        this.includeFerry = includeFerry;
    }

    /**
     * A null options object leaves every flag unchanged. Each flag is read from the option on its
     * own line, and the option names differ from the flag names, so the pairing rests only on
     * these lines.
     */
    public void applyFilters(SearchOptions searchOptions) {

        if (searchOptions == null) {
            return;
        }

        setIncludeBus(searchOptions.getNoSeatReservations().getValue());

        setIncludeFerry(searchOptions.getPassNetworkOnly().getValue());

        // When this option is true, seats are hidden and sleepers are included, since the value
        // passed is that same true; otherwise seats and sleepers both follow the train option.
        if (searchOptions.getHighSpeedTrains().getValue()) {
            setShowSeats(false);
            setIncludeSleeper(searchOptions.getHighSpeedTrains().getValue());
        } else {
            boolean showSeats = searchOptions.getTransportTypes().getTrainOption().getValue();
            setShowSeats(showSeats);
            setIncludeSleeper(showSeats);
        }

        setBikeAllowed(searchOptions.getNightTrains().getValue());

        setIncludeLocal(searchOptions.getTransportTypes().getBusOption().getValue());

        setIncludeTransfers(searchOptions.getTransportTypes().getFerryOption().getValue());

        setIncludeNightTrain(searchOptions.getTransportTypes().getMetroTramOption().getValue());

        setDirectOnly(searchOptions.getFacilities().getBikeOption().getValue());
    }

    public boolean setRoute(Station route) {
        // The change flag is computed before the assignment, with Objects.equals, so setting null
        // over null reports no change.
        boolean res = !Objects.equals(this.route, route);
        this.route = route;
        return res;
    }

    public boolean setDateTime(LocalDateTime dateTime) {
        boolean res = !Objects.equals(this.dateTime, dateTime);
        this.dateTime = LocalDateTime.from(dateTime);
        return res;
    }

    public void incrementEarlierSteps() {
        earlierSteps++;
    }

    public void incrementLaterSteps() {
        laterSteps++;
    }

    /**
     * Copies the route, the search type and most flags, then applies the new date and interval.
     * includeLocal, includeNightTrain, flexibleDates and the step counters are not copied, so the
     * copy holds the defaults true, true, false, 0 and 1.
     */
    public SearchParams copyWith(LocalDateTime newDate, int newInterval) {
        SearchParams copy = new SearchParams();
        copy.setRoute(route);
        copy.setDirectOnly(directOnly);
        copy.setIncludeTransfers(includeTransfers);
        copy.setSearchType(reset);
        copy.setIncludeSleeper(includeSleeper);
        copy.setShowSeats(showSeats);
        copy.setBikeAllowed(bikeAllowed);
        copy.setIncludeBus(includeBus);
        copy.setIncludeFerry(includeFerry);
        copy.setDateTime(newDate);
        copy.setIntervalMinutes(newInterval);
        return copy;
    }

    /**
     * Restores the same defaults as the field initializers and reads dateTime from the clock
     * again; intervalMinutes keeps its current value.
     */
    public void reset() {
        this.route = null;
        this.dateTime = LocalDateTime.now();
        this.reset = 0;

        this.bikeAllowed = false;
        this.showSeats = true;
        this.includeSleeper = true;
        this.includeTransfers = true;
        this.includeNightTrain = true;
        this.includeLocal = true;
        this.includeBus = false;
        this.includeFerry = false;

        this.directOnly = false;
        this.flexibleDates = false;

        earlierSteps = 0;
        laterSteps = 1;
    }

    /* Getters and setters */
    public LocalDate getDate() {
        return getDateTime().toLocalDate();
    }

    @Deprecated
    public Calendar toCalendar() {
        return CalendarConverter.toCalendar(dateTime);
    }

    public int getSearchType() {
        return reset;
    }


    /**
     * For example, a 10:00 search after two incrementLaterSteps (laterSteps 3) with
     * intervalMinutes 60 gives 10:00 + 180 minutes = 13:00.
     */
    public LocalDateTime getLaterDateTime() {
        LocalDateTime dt = LocalDateTime.from(dateTime);
        return dt.plusMinutes(laterSteps * intervalMinutes);
    }


    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }

    /**
     * With the default earlierSteps of 0 this equals dateTime; after one incrementEarlierSteps at
     * 60 minutes, a 10:00 search gives 09:00.
     */
    public LocalDateTime getEarlierDateTime() {
        LocalDateTime dt = LocalDateTime.from(dateTime);
        return dt.minusMinutes(earlierSteps * intervalMinutes);
    }

    public Station getRoute() {
        return route;
    }

    /**
     * Returns an empty string rather than null when no route is set.
     */
    public String getRouteName() {
        if (route != null) {
            return route.getName();
        }

        return "";
    }

    public LocalTime getTime() {
        return getDateTime().toLocalTime();
    }

    public boolean isDirectOnly() {
        return directOnly;
    }

    public boolean isIncludeTransfers() {
        return includeTransfers;
    }

    public boolean isIncludeLocal() {
        return includeLocal;
    }

    public boolean isDeparture() {
        return reset == 0;
    }

    public boolean isIncludeSleeper() {
        return includeSleeper;
    }

    public boolean isShowSeats() {
        return showSeats;
    }

    public boolean isBikeAllowed() {
        return bikeAllowed;
    }

    public boolean isIncludeBus() {
        return includeBus;
    }

    public boolean isIncludeFerry() {
        return includeFerry;
    }

    public boolean isIncludeNightTrain() {
        return includeNightTrain;
    }

    public boolean hasRoute() {
        return (route != null);
    }

    /**
     * Restores only the window, to 0 earlier steps and 1 later step, as reset does.
     */
    public void resetSteps() {
        earlierSteps = 0;
        laterSteps = 1;
    }
}
