/*
 * Pairs a list of journeys with an enabled flag. empty() and the no-argument constructor give a
 * disabled selection whose list is null, while ofTrips gives an enabled one.
 */
package app.subcomponents;

import app.travel.Journey;

import java.util.List;

/**
 * Holds a list of journeys and whether the selection is enabled.
 */
public class TripSelection
{
    private List<Journey> trips;
    private boolean enabled;

    public TripSelection(final List<Journey> _trips, final boolean _enabled)
    {
        trips = _trips;
        enabled = _enabled;
    }

    public static TripSelection empty() { return new TripSelection(); }

    /**
     * The list is stored as given, not copied, so later changes made by the caller show through
     * getTrips.
     */
    public static TripSelection ofTrips(final List<Journey> _trips)
    {
        return new TripSelection(_trips, true);
    }

    public List<Journey> getTrips() { return trips; }

    public boolean isEnabled() { return enabled; }

    public TripSelection() { enabled = false; }
}
