/*
 * Callback with three outcomes per journey leg; only the cancellation omits the Trip argument.
 */
package app.routes;

import app.model.booking.JourneyLeg;
import app.model.booking.Trip;

public interface ResultListener {
    void notifyResult(JourneyLeg journeyLeg, Trip trip);
    void notifyCancelled(JourneyLeg journeyLeg);
    void notifyError(JourneyLeg journeyLeg, Trip trip);
}
