/*
 * Forwards each TimedEntry unchanged to the injected GdprLogRepository's logEvent and keeps no
 * state of its own.
 */
package app.data.remote;

import app.model.booking.TimedEntry;
import app.trips2.GdprLogRepository;

public class JourneyNotifier {

    private final GdprLogRepository service;

    public JourneyNotifier(GdprLogRepository service) {
        this.service = service;
    }

    public void logEvent(TimedEntry event) {
        service.logEvent(event);
    }

}
