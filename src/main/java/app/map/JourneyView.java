/*
 * Callbacks that the presenter uses to show a built route or an error.
 */
package app.map;

import app.resources.BaseView;

public interface JourneyView extends BaseView {
    void showErrorMessage();

    void showJourney(RouteData routeData);
}
