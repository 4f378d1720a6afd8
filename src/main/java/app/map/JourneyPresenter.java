/*
 * Contract for the map presenter, which receives and loses its view through the ResultCallback
 * methods.
 */
package app.map;

import app.resources.ResultCallback;

public interface JourneyPresenter extends ResultCallback<JourneyView> {
    void setJourneyId(String str);

    void loadJourney(String str);

    void loadTravel(String str);
}
