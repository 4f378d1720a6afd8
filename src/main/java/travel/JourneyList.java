/*
 * Holds a list of trips, keeping the caller's list reference as given.
 */
package travel;

import java.util.List;

public class JourneyList {
    private List<Trip> travels;

    public JourneyList(final List<Trip> travels) {
        this.travels = travels;
    }
}
