/*
 * Unchecked exception that JourneyPresenterImpl throws for trips that cannot be tracked.
 */
package app.map;

public class TravelException extends RuntimeException {
    public TravelException(String str) {
        super(str);
    }
}
