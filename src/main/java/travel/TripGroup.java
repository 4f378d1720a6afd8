/*
 * Holds a group name and its trips. It declares no setters, so both fields keep whatever values
 * they were created with.
 */
package travel;

import java.util.List;

public class TripGroup {

    private String name;
    private List<Trip> travels;

    public String getName() {
        return name;
    }

    public List<Trip> getTravels() {
        return travels;
    }

}
