/*
 * Turns either a Journey or a booked Trip into map data and pushes it to the attached view: route
 * nodes (departure, transfers, an optional via stop, arrival) plus one polyline per leg.
 * loadJourney fetches a journey by id, and loadTravel reads a cached trip using the id stored by
 * setJourneyId. Both build the model on the trampoline scheduler and deliver it on the main
 * thread. They share one CompositeDisposable, so starting a load cancels the previous one.
 */
package app.map;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.data.StationRepository;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.JourneyRepository;
import app.model.booking.JourneyLeg;
import app.model.booking.Trip;
import app.scheduler.SchedulerProvider;
import app.travel.Journey;
import app.travel.TrainJourney;
import app.trip.rules.LegUtils;
import app.ui2.Logger;
import app.ui2.PassFormatter;
import nl.obrorex.eurail.data.source.models.Station;
import util.TimeUtils;

public class JourneyPresenterImpl implements JourneyPresenter {
    private final SchedulerProvider schedulerProvider;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final JourneyRepository journeyService;
    /**
     * Must be set through setJourneyId before loadTravel, otherwise loadTravel passes null to the
     * repository.
     */
    private String journeyId;
    /**
     * The constructor assigns a DelegatingItemRepository here, so that type must be a
     * StationRepository.
     */
    private final StationRepository travelService;
    /**
     * Null while no view is attached; onValue sets it and onClose clears it.
     */
    private JourneyView view;

    public JourneyPresenterImpl(SchedulerProvider schedulerProvider, DelegatingItemRepository travelRepository, JourneyRepository journeyRepository) {
        this.schedulerProvider = schedulerProvider;
        this.travelService = travelRepository;
        this.journeyService = journeyRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Only trips of type 0 pass. Any other type throws TravelException inside loadTravel's map,
     * which routes it to onTravelError and the view's error message.
     */
    private Trip requireTrackable(Trip trip) {
        if (!(trip.getTripType() == 0)) {
            throw new TravelException("Travel cannot be tracked. Missing coordinates");
        }
        return trip;
    }

    // Index of the leg whose intermediate stops contain the station; -1 if none or if it is a leg's first or last stop.
    private int findStopIndex(List<TrainJourney> legs, Station station) {
        if (legs == null) {
            return -1;
        }
        for (int i = 0; i < legs.size(); i++) {
            TrainJourney j = legs.get(i);
            // The search stops at the first leg whose endpoint matches: with legs A-B-C and C-D-E,
            // station C returns -1 at leg 0, even though C is not an intermediate stop of either
            // leg.
            if (j.getFirstStop().equals(station) || j.getLastStop().equals(station)) {
                return -1;
            }
            for (Station s : j.getTrainStopStations()) {
                if (s.equals(station)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Needs at least one leg, otherwise get(0) throws and onJourneyError only logs it. Example:
     * three legs with the return station inside leg 1 give index 1 and the nodes departure,
     * transfer after leg 0, via, transfer after leg 1, arrival, plus three polylines.
     */
    private RouteData buildJourneyModel(Journey journey) {
        int i;
        List<TrainJourney> legs = journey.getJourneyLegs();
        List<RouteNode> routeNodes = new ArrayList<>();
        TrainJourney firstLeg = legs.get(0);
        TrainJourney lastLeg = legs.get(legs.size() - 1);
        // -1 means no leg carries the return station as an intermediate stop, so no via node is
        // added.
        if (journey.hasReturnStation()) {
            i = findStopIndex(journey.getJourneyLegs(), journey.getReturnStation());
        } else {
            i = -1;
        }
        if (!firstLeg.hasSpecialType()) {
            routeNodes.add(RouteNode.createDeparture(firstLeg.getFirstStop().getName(), firstLeg.getStartTime().toString(), firstLeg.getFirstStop().getCoordinates().toLatLng(), firstLeg.isPast(), firstLeg.isToday()));
        } else {
            routeNodes.add(RouteNode.createStartWalkTransfer(firstLeg.getFirstStop().getName(), firstLeg.getStartTime().toString(), firstLeg.getFirstStop().getCoordinates().toLatLng(), firstLeg.isPast(), firstLeg.isToday()));
        }
        // A via stop inside the first leg must follow the departure node directly, because the
        // loop below only adds via nodes for legs from index 1.
        if (i == 0) {
            routeNodes.add(RouteNode.createVia(journey.getReturnStation().getName(), "", "", "", journey.getReturnStation().getCoordinates().toLatLng(), firstLeg.isPast(), firstLeg.isToday()));
        }
        if (legs.size() > 1) {
            for (int i2 = 0; i2 < legs.size() - 1; i2++) {
                TrainJourney currLeg = legs.get(i2);
                TrainJourney nextLeg = legs.get(i2 + 1);
                // The current leg's special type wins. Its end becomes an end-walk node timed by
                // the next start. A special next leg gives a start-walk node timed by the current
                // end. Otherwise a default node carries both times and the layover from end to
                // next start.
                if (currLeg.hasSpecialType()) {
                    routeNodes.add(RouteNode.createEndWalkTransfer(currLeg.getLastStop().getName(), nextLeg.getStartTime().toString(), currLeg.getLastStop().getCoordinates().toLatLng(), currLeg.isPast(), currLeg.isToday()));
                } else if (nextLeg.hasSpecialType()) {
                    routeNodes.add(RouteNode.createStartWalkTransfer(currLeg.getLastStop().getName(), currLeg.getEndTime().toString(), currLeg.getLastStop().getCoordinates().toLatLng(), currLeg.isPast(), currLeg.isToday()));
                } else {
                    routeNodes.add(RouteNode.createDefault(currLeg.getLastStop().getName(), nextLeg.getStartTime().toString(), currLeg.getEndTime().toString(), PassFormatter.formatTime(TimeUtils.durationBetween(currLeg.getEndTime(), nextLeg.getStartTime()), "%dh:%02dm"), currLeg.getLastStop().getCoordinates().toLatLng(), currLeg.isPast(), currLeg.isToday()));
                }
                // Places the via node right after the boundary that opens the leg holding the
                // return station, using the current leg's past and today flags.
                if (journey.hasReturnStation() && i2 + 1 == i) {
                    routeNodes.add(RouteNode.createVia(journey.getReturnStation().getName(), "", "", "", journey.getReturnStation().getCoordinates().toLatLng(), currLeg.isPast(), currLeg.isToday()));
                }
            }
        }

        // The arrival time uses toDisplayString, while the other nodes use toString.
        routeNodes.add(RouteNode.createArrival(lastLeg.getLastStop().getName(), lastLeg.getEndTime().toDisplayString(), lastLeg.getLastStop().getCoordinates().toLatLng(), lastLeg.isPast(), lastLeg.isToday()));

        // One polyline per leg from its stop coordinates; the fourth argument is always false
        // here, while buildTravelModel takes it from the leg's active flag.
        List<MapPolyline> polylines = new ArrayList<>();
        for (TrainJourney leg : legs) {
            List<LatLng> stops = new ArrayList<>();
            for (Station station : leg.getTrainStopStations()) {
                stops.add(station.getCoordinates().toLatLng());
            }
            polylines.add(new MapPolyline(stops, leg.hasSpecialType(), leg.isPast(), false, leg.isToday()));
        }
        return new RouteData(routeNodes, polylines);
    }

    /**
     * Same node layout as buildJourneyModel, built from each JourneyLeg's schedule, with the
     * trip's pass station as the via point; needs at least one leg.
     */
    private RouteData buildTravelModel(Trip trip) {
        int i;
        String formattedTime;
        List<JourneyLeg> legs = trip.getLegs();
        if (trip.hasPass()) {
            i = findStopIndex(LegUtils.toLegList(trip.getLegs()), trip.getPass());
        } else {
            i = -1;
        }
        List<RouteNode> routeNodes = new ArrayList<>();
        TrainJourney firstLeg = legs.get(0).getSchedule();
        TrainJourney lastLeg = legs.get(legs.size() - 1).getSchedule();
        formattedTime = firstLeg.getStartTime().toString();
        if (!firstLeg.hasSpecialType()) {
            routeNodes.add(RouteNode.createDeparture(firstLeg.getFirstStop().getName(), formattedTime, firstLeg.getFirstStop().getCoordinates().toLatLng(), firstLeg.isPast(), firstLeg.isToday()));
        } else {
            // Here a special first leg's walk node is marked as neither past nor today.
            routeNodes.add(RouteNode.createStartWalkTransfer(firstLeg.getFirstStop().getName(), formattedTime, firstLeg.getFirstStop().getCoordinates().toLatLng(), false, false));
        }
        if (i == 0) {
            routeNodes.add(RouteNode.createVia(trip.getPass().getName(), "", "", "", trip.getPass().getCoordinates().toLatLng(), firstLeg.isPast(), firstLeg.isToday()));
        }
        if (legs.size() > 1) {
            for (int i2 = 0; i2 < legs.size() - 1; i2++) {
                TrainJourney currLeg = legs.get(i2).getSchedule();
                TrainJourney nextLeg = legs.get(i2 + 1).getSchedule();
                if (currLeg.hasSpecialType()) {
                    routeNodes.add(RouteNode.createEndWalkTransfer(currLeg.getLastStop().getName(), nextLeg.getStartTime().toString(), currLeg.getLastStop().getCoordinates().toLatLng(), currLeg.isPast(), currLeg.isToday()));
                } else if (nextLeg.hasSpecialType()) {
                    routeNodes.add(RouteNode.createStartWalkTransfer(currLeg.getLastStop().getName(), currLeg.getEndTime().toString(), currLeg.getLastStop().getCoordinates().toLatLng(), currLeg.isPast(), currLeg.isToday()));
                } else {
                    routeNodes.add(RouteNode.createDefault(currLeg.getLastStop().getName(), nextLeg.getStartTime().toString(), currLeg.getEndTime().toString(), PassFormatter.formatTime(TimeUtils.durationBetween(currLeg.getEndTime(), nextLeg.getStartTime()), "%dh:%02dm"), currLeg.getLastStop().getCoordinates().toLatLng(), currLeg.isPast(), currLeg.isToday()));
                }
                // The via node takes its past and today flags from the next leg, the one that
                // contains the pass station.
                if (trip.hasPass() && i2 + 1 == i) {
                    routeNodes.add(RouteNode.createVia(trip.getPass().getName(), "", "", "", trip.getPass().getCoordinates().toLatLng(), nextLeg.isPast(), nextLeg.isToday()));
                }
            }
        }
        routeNodes.add(RouteNode.createArrival(lastLeg.getLastStop().getName(), lastLeg.getEndTime().toDisplayString(), lastLeg.getLastStop().getCoordinates().toLatLng(), lastLeg.isPast(), lastLeg.isToday()));

        List<MapPolyline> polylines = new ArrayList<>();
        for (JourneyLeg leg : legs) {
            TrainJourney journeyLeg = leg.getSchedule();
            List<LatLng> stops = new ArrayList<>();
            for (Station station : journeyLeg.getTrainStopStations()) {
                stops.add(station.getCoordinates().toLatLng());
            }
            // The active flag comes from the JourneyLeg wrapper, not from its schedule.
            polylines.add(new MapPolyline(stops, journeyLeg.hasSpecialType(), journeyLeg.isPast(), leg.isActive(), journeyLeg.isToday()));
        }
        return new RouteData(routeNodes, polylines);
    }


    /**
     * Journey errors are only logged, and the view gets no error message.
     */
    private static void onJourneyError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error retrieving journey");
    }

    /**
     * Travel errors, including non-trackable trips, are logged and then shown on the view.
     */
    private void onTravelError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error loading Travel");
        showError();
    }

    private void showResult(RouteData model) {
        // Reads the field once, so the check and the call use the same view; results that arrive
        // after onClose are dropped.
        JourneyView view = this.view;
        if (view != null) {
            view.showJourney(model);
        }
    }

    private void showError() {
        this.view.showErrorMessage();
    }

    @Override
    public void setJourneyId(String str) {
        this.journeyId = str;
    }

    @Override
    public void loadJourney(String str) {
        // Disposes any earlier load, so a slow earlier result cannot overwrite this one.
        this.disposables.clear();
        // Exceptions thrown by buildJourneyModel inside map become errors delivered to
        // onJourneyError on the main thread.
        this.disposables.add(this.journeyService.findJourneyById(str).map(journey -> buildJourneyModel(journey))
                .subscribeOn(this.schedulerProvider.trampolineScheduler()).observeOn(this.schedulerProvider.mainThreadScheduler()).subscribe(routeData -> showResult(routeData), throwable -> onJourneyError(throwable)));
    }

    @Override
    public void loadTravel(String str) {
        this.disposables.clear();
        // Reads only the cached trip, passing the journey id and the given id. requireTrackable
        // runs before buildTravelModel, so an untrackable trip never reaches the node builder.
        this.disposables.add(this.travelService.getStation(AppSyncResponseFetchers.CACHE_ONLY, this.journeyId, str).toSingle().map(trip -> requireTrackable(trip)).map(trip -> buildTravelModel(trip)).subscribeOn(this.schedulerProvider.trampolineScheduler()).observeOn(this.schedulerProvider.mainThreadScheduler()).subscribe(routeData -> showResult(routeData), throwable -> onTravelError(throwable)));
    }

    @Override
    public void onValue(JourneyView journeyView) {
        // Attach the view before loading; otherwise showResult drops the result.
        this.view = journeyView;
    }

    @Override
    public void onClose() {
        // Cancels any load in flight before detaching the view, so nothing is delivered after
        // close.
        disposables.clear();
        view = null;
    }
}
