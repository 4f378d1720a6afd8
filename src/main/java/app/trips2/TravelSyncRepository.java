/*
 * Keeps a trip's travel list in step between the AppSync normalized cache and the remote GraphQL
 * API, serving Trip values through the StationRepository interface. Reads go through
 * fetchTravelsPaged, which queries one page at a time with a limit of 100 and appends the next
 * page while a nextFrom cursor remains; getStations flattens the pages and maps them to Trips.
 * Writes first rewrite the cached page that holds the travel, then, chained with andThen, start
 * the matching create, delete or update mutation without waiting for its result. Cached pages are
 * keyed by tripId, limit and the cursor that led to them, so every write rebuilds that same key to
 * overwrite the right page.
 */
package app.trips2;

import graphql.Holder;
import app.graphql.DeleteTripTravelMutation;
import app.graphql.GetAllTripTravelsQuery;
import app.graphql.UpdateTripTravelMutation;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.SingleSource;

import android.annotation.SuppressLint;

import app.data.StationRepository;
import app.exception.NotFoundException;
import app.mapper.TripMapper;
import app.model.booking.JourneyLeg;
import app.model.booking.TicketGroup;
import app.model.booking.Trip;
import app.scheduler.SchedulerProvider;
import app.ui2.Logger;
import app.time.DateTimeParser;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.mivovex.type.TripLegInput;
import com.mivovex.type.TripTravelInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

public class TravelSyncRepository implements StationRepository {
    /**
     * Page size sent as limit in every travel query and cache write; it is part of each cached
     * page's key, so reads and writes must agree on it.
     */
    private static final int MAX_KEYS_PER_QUERY = 100;
    /**
     * Shared formatter turning OffsetDateTime values into the date strings stored in travel and
     * leg records.
     */
    private DateTimeParser dateFormatter = new DateTimeParser();
    /**
     * Used both for network queries and mutations and for direct reads and writes to its
     * normalized cache store.
     */
    AWSAppSyncClient appSyncClient;
    SchedulerProvider schedulers;

    /**
     * Supplies the journey legs of a ticket group; migrateTripTravels reads it blockingly to
     * rebuild leg lists.
     */
    TripLegsRepository cache;

    /**
     * Marks every leg of a one-way trip as checked in, changing the trips in place and returning
     * the same list so it can serve as a map step. Legs of other trips are left as they are.
     * Example: a one-way trip with two legs comes back with both legs checked in.
     */
    private static List<Trip> propagateFlags(List<Trip> trips) {
        for (Trip trip : trips) {
            for (JourneyLeg leg : trip.getLegs()) {
                if (trip.isOneWay()) {
                    leg.setCheckedIn(true);
                }
            }
        }

        return trips;
    }

    // Follows nextFrom until the last page has been fetched
    private io.reactivex.ObservableSource<GetAllTripTravelsQuery.Data> fetchRemainingPages(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, String key, GetAllTripTravelsQuery.Data data) {
        // With a cursor, this page is emitted first and the recursion into fetchTravelsPaged
        // follows, so concatWith keeps pages in order. Example: page A with nextFrom x and page B
        // with nextFrom null yield A, then B.
        if (data.getTripTravels2() != null && data.getTripTravels2().getNextFrom() != null) {
            return Observable.just(data)
                    .concatWith(fetchTravelsPaged(responseFetcher, key, data.getTripTravels2().getNextFrom()));
        }

        // No result object or no cursor means this was the last page, which ends the recursion.
        return Observable.just(data);
    }

    /**
     * Wraps the whole list as one element, so flattenAsObservable emits the list once and
     * getStation flattens it again into single trips.
     */
    private static Iterable<List<Trip>> toIterable(List<Trip> list) {
        return Arrays.asList(list);
    }

    /**
     * tripId must be non-null, since equals is called on it.
     */
    private static boolean matchesId(String tripId, Trip trip) {
        return tripId.equals(trip.getId());
    }

    // Rebuilds the cached travel pages of a trip from the records stored in the normalized cache
    private void migrateTripTravels(TicketGroup ticketGroup) throws com.apollographql.apollo.exception.ApolloException {
        // Blocks the calling thread until the group's legs are loaded; they are matched to each
        // travel further down by leg code.
        List<JourneyLeg> journeyLegs = cache.getTripLegs(ticketGroup.getId()).blockingGet();
        // firstDone forces at least one pass, because the first page is read with a null cursor;
        // later passes run while the previous page left a nextFrom.
        boolean firstDone = false;
        String nextFrom = null;
        while (!firstDone || nextFrom != null) {
            // Keeps the cursor that produced this page: nextFrom is overwritten below with the
            // following page's cursor, but the rewritten page must be stored for the cursor it was
            // read with.
            String pageFrom = nextFrom;
            List<GetAllTripTravelsQuery.Travel> travels = new ArrayList<>();
            // Builds the root-field record key by hand, with arguments in the order limit,
            // nextFrom, tripId, and a missing cursor written as bare null. Example: limit 100, no
            // cursor and trip T give getTripTravels({"limit":100,"nextFrom":null,"tripId":"T"}).
            String query = "getTripTravels({\"limit\":" + MAX_KEYS_PER_QUERY + ",\"nextFrom\":" + (nextFrom != null ? "\"" + nextFrom + "\"" : null) + ",\"tripId\":\"" + ticketGroup.getId() + "\"})";
            com.apollographql.apollo.cache.normalized.Record tripTravel = appSyncClient.getStore().read(query, com.apollographql.apollo.cache.CacheHeaders.NONE);
            // A missing record ends the loop through the else branch, which clears nextFrom.
            if (tripTravel != null) {
                // The travels field holds references to separate travel records, so each one is
                // read again by its key below.
                List<com.apollographql.apollo.cache.normalized.CacheReference> legs = (List<com.apollographql.apollo.cache.normalized.CacheReference>) tripTravel.fields().get("travels");
                try {
                    // A cursor stored as something other than a String throws ClassCastException,
                    // which is logged and treated as the last page.
                    nextFrom = (String) tripTravel.fields().get("nextFrom");
                } catch (Exception e) {
                    e.printStackTrace();
                    nextFrom = null;
                }
                if (legs != null) {
                    for (com.apollographql.apollo.cache.normalized.CacheReference travelReference : legs) {
                        com.apollographql.apollo.cache.normalized.Record tripTravelLeg = appSyncClient.getStore().read(travelReference.key(), com.apollographql.apollo.cache.CacheHeaders.NONE);
                        // Each travel record's raw fields are copied one by one into the generated
                        // Travel type.
                        Map<String, Object> travelMap = tripTravelLeg.fields();
                        String typeName = (String) travelMap.get("__typename");
                        String id = (String) travelMap.get("id");
                        String tripId = (String) travelMap.get("tripId");
                        String from = (String) travelMap.get("from");
                        String to = (String) travelMap.get("to");
                        String infoJson = (String) travelMap.get("infoJson");
                        String optionsJson = (String) travelMap.get("optionsJson");
                        String travelDate = (String) travelMap.get("date");
                        String createDateTime = (String) travelMap.get("createDateTime");
                        String modificationDateTime = (String) travelMap.get("modificationDateTime");
                        Object tripTravelType = travelMap.get("type");
                        // The type field is read through toString so any stored form can be parsed
                        // below; a missing value falls back to "0".
                        String type = tripTravelType != null ? tripTravelType.toString() : "0";
                        int version = 1;
                        // version stays 1 when the field is missing or not an Integer, since
                        // unboxing null or casting another type throws and is caught here.
                        try {
                            version = (int) travelMap.get("version");
                        } catch (Exception e) {
                            Logger.debug("Can not read the version");
                        }
                        // Legs are not taken from the cached record; they come from the group's
                        // leg list, keeping those whose code equals this travel's id.
                        List<JourneyLeg> travelLegs = filterLegsByTrip(journeyLegs, id);
                        List<GetAllTripTravelsQuery.Leg> getAllTripTravelsQueryLegs = toTravelLegs(travelLegs);
                        int travelType = 0;
                        // Example: "2" gives 2, while a non-numeric value leaves 0.
                        try {
                            travelType = Integer.parseInt(type);
                        } catch (NumberFormatException e) {
                            // a type that is not a number is stored as 0
                        }
                        travels.add(new GetAllTripTravelsQuery.Travel(typeName, id, tripId, from, to, optionsJson, infoJson, getAllTripTravelsQueryLegs, travelDate, travelType, createDateTime, modificationDateTime, version));
                    }
                    // The rebuilt page carries the following page's cursor, as a fetched page
                    // would, so pagination still links up.
                    GetAllTripTravelsQuery.Data data = new GetAllTripTravelsQuery.Data(new GetAllTripTravelsQuery.GetTripTravels("TripTravelResult", travels, nextFrom));
                    // The page is written for pageFrom, the cursor it was read with, together with
                    // the same tripId and limit.
                    GetAllTripTravelsQuery migrateQuery = GetAllTripTravelsQuery.builder()
                            .limit(MAX_KEYS_PER_QUERY)
                            .tripId(ticketGroup.getId())
                            .nextFrom(pageFrom)
                            .build();
                    try {
                        // A write failure is logged and rethrown, which stops the remaining pages
                        // and fails the Completable built in saveStationGroup.
                        appSyncClient.getStore().write(migrateQuery, data).execute();
                        Logger.debug("Succes migrating travels from trip: " + ticketGroup.getId() + " with nextFrom: " + nextFrom);
                    } catch (com.apollographql.apollo.exception.ApolloException e) {
                        Logger.errorWithCause(e, "Failed migration.");
                        throw e;
                    }
                }
            } else {
                nextFrom = null;
            }
            firstDone = true;
        }
    }

    /**
     * Loads all cached pages of the trip without the network, then removes the deleted travel from
     * the page that holds it. A failed read, such as the NotFoundException SingleCallback reports
     * for a cache miss, becomes an empty page list, so this step completes and the remote delete
     * still runs. Reading and the cache write both run on the io scheduler.
     */
    private io.reactivex.Completable deleteTravelLocally(DeleteTripTravelMutation.Data request, String tripId) {
        return fetchTravelsPaged(AppSyncResponseFetchers.CACHE_ONLY, tripId, null)
                .toList()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.ioScheduler())
                .onErrorReturnItem(new ArrayList<GetAllTripTravelsQuery.Data>())
                .flatMapCompletable(travels -> applyDeleteToCache(tripId, request, travels));
    }

    /**
     * position is the page index, which decides the cache key: page 0 was fetched with a null
     * cursor, page n with the nextFrom of page n-1. Example: a travel on page 2 is rewritten under
     * the nextFrom found on page 1.
     */
    private io.reactivex.Completable applyDeleteToCache(String tripId, DeleteTripTravelMutation.Data request, List<GetAllTripTravelsQuery.Data> travels) {
        String travelId = request.deleteTripTravel().getId();
        int position = indexOfTravel(travels, travelId);
        if (position != -1) {
            // Works on a copy so the list inside the fetched page is not changed.
            List<GetAllTripTravelsQuery.Travel> filteredTravels = this.removeTravelFromList(new ArrayList<>(travels.get(position).getTripTravels2().getTravels()), travelId);
            GetAllTripTravelsQuery.Data data = new GetAllTripTravelsQuery.Data(new GetAllTripTravelsQuery.GetTripTravels(travels.get(position).getTripTravels2().getTypename(), filteredTravels, travels.get(position).getTripTravels2().getNextFrom()));
            GetAllTripTravelsQuery query = GetAllTripTravelsQuery.builder()
                    .tripId(tripId)
                    .limit(MAX_KEYS_PER_QUERY)
                    .nextFrom((position == 0 ? null : travels.get(position-1).getTripTravels2().getNextFrom()))
                    .build();
            // Unlike update and insert, a failed cache write is only logged; the Completable still
            // completes so the remote delete goes ahead.
            try {
                appSyncClient.getStore().write(query, data).execute();
                return io.reactivex.Completable.complete();
            } catch (com.apollographql.apollo.exception.ApolloException e) {
                Logger.errorWithCause(e, "Failed to delete Travel query optimistically");
                return io.reactivex.Completable.complete();
            }
        }
        // A travel that is not in the cache is no error for deletion.
        return io.reactivex.Completable.complete();
    }

    /**
     * Reads the cached pages like deleteTravelLocally, but subscribes on the trampoline scheduler
     * and observes on the main thread, so insertTravelIntoCache writes the cache there. A failed
     * read yields no pages, and the travel then becomes the only entry of a new first page.
     */
    private io.reactivex.Completable addTravelOptimistically(Holder.MutationData request, String tripId) {
        return fetchTravelsPaged(AppSyncResponseFetchers.CACHE_ONLY, tripId, null)
                .toList()
                .subscribeOn(schedulers.trampolineScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .onErrorReturnItem(new ArrayList<GetAllTripTravelsQuery.Data>())
                .flatMapCompletable(travels -> insertTravelIntoCache(tripId, request, travels));
    }

    /**
     * Reads the cached pages like addTravelOptimistically; unlike insertion, finding no pages
     * makes updateTravelInCache fail with Travel not found, which stops the andThen chain in
     * deleteStation before the remote update is sent.
     */
    private io.reactivex.Completable updateTravelFlow(UpdateTripTravelMutation.Data request, String tripId) {
        return fetchTravelsPaged(AppSyncResponseFetchers.CACHE_ONLY, tripId, null)
                .toList()
                .subscribeOn(schedulers.trampolineScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .onErrorReturnItem(new ArrayList<GetAllTripTravelsQuery.Data>())
                .flatMapCompletable(travels -> updateTravelInCache(tripId, request, travels));
    }

    /**
     * Returns the index of the first page holding a travel with the id, or -1; it counts pages,
     * not travels. Example: pages [[a, b], [c]] and id c give 1.
     */
    private int indexOfTravel(List<GetAllTripTravelsQuery.Data> travels, String travelId) {
        int counter = 0;
        for (GetAllTripTravelsQuery.Data data : travels) {
            List<GetAllTripTravelsQuery.Travel> travelList = data.getTripTravels2().getTravels();
            for (GetAllTripTravelsQuery.Travel travel : travelList) {
                if (travel.getId().equals(travelId)) {
                    return counter;
                }
            }
            counter++;
        }
        return -1;
    }

    /**
     * Replaces the travel in the page found by indexOfTravel and rewrites that page under the key
     * it was fetched with, keeping the page's own nextFrom so later pages stay reachable.
     */
    private io.reactivex.Completable updateTravelInCache(String tripId, UpdateTripTravelMutation.Data request, List<GetAllTripTravelsQuery.Data> travels) {
        int position = indexOfTravel(travels, request.getUpdateTripTravel().getId());
        if (position != -1) {
            List<GetAllTripTravelsQuery.Travel> filteredTravels = this.replaceTravelInList(new ArrayList<>(travels.get(position).getTripTravels2().getTravels()), request);
            GetAllTripTravelsQuery.Data data = new GetAllTripTravelsQuery.Data(new GetAllTripTravelsQuery.GetTripTravels(travels.get(position).getTripTravels2().getTypename(), filteredTravels, travels.get(position).getTripTravels2().getNextFrom()));
            GetAllTripTravelsQuery query = GetAllTripTravelsQuery.builder()
                    .tripId(tripId)
                    .limit(MAX_KEYS_PER_QUERY)
                    .nextFrom((position == 0 ? null : travels.get(position-1).getTripTravels2().getNextFrom()))
                    .build();
            try {
                appSyncClient.getStore().write(query, data).execute();
                return io.reactivex.Completable.complete();
            } catch (com.apollographql.apollo.exception.ApolloException e) {
                // The cache error is passed on, which also keeps the remote update from being
                // started.
                Logger.errorWithCause(e, "Failed to update Travels query optimistically");
                return io.reactivex.Completable.error(e);
            }
        } else {
            return io.reactivex.Completable.error(new Throwable("Travel not found"));
        }
    }

    /**
     * Starts the remote update in the background and completes at once; the mutation's outcome
     * only reaches the log.
     */
    private void updateTravelWithCallback(UpdateTripTravelMutation.Data request, UpdateTripTravelMutation mutation, io.reactivex.CompletableEmitter emitter) {
        runUpdateMutation(request, mutation);
        emitter.onComplete();
    }

    /**
     * Appends the new travel to the first cached page only, whatever the number of pages. With no
     * cached pages it creates a page typed TripTravelResult with no next cursor.
     */
    private io.reactivex.Completable insertTravelIntoCache(String tripId, Holder.MutationData request, List<GetAllTripTravelsQuery.Data> travels) {
        List<GetAllTripTravelsQuery.Travel> currentTravels = new ArrayList<>();
        if (travels.size() > 0) {
            currentTravels = travels.get(0).getTripTravels2().getTravels();
        }
        List<GetAllTripTravelsQuery.Travel> filteredTravels = this.appendTravelToList(new ArrayList<>(currentTravels), request);
        String typeName = travels.size() > 0 ? travels.get(0).getTripTravels2().getTypename() : "TripTravelResult";
        String nextFrom = travels.size() > 0 ? travels.get(0).getTripTravels2().getNextFrom() : null;
        GetAllTripTravelsQuery.Data data = new GetAllTripTravelsQuery.Data(new GetAllTripTravelsQuery.GetTripTravels(typeName, filteredTravels, nextFrom));
        // The null cursor is the key of the first page, matching the first read in
        // fetchTravelsPaged.
        GetAllTripTravelsQuery query = GetAllTripTravelsQuery.builder()
                .tripId(tripId)
                .limit(MAX_KEYS_PER_QUERY)
                .nextFrom(null)
                .build();
        try {
            appSyncClient.getStore().write(query, data).execute();
            return io.reactivex.Completable.complete();
        } catch (com.apollographql.apollo.exception.ApolloException e) {
            Logger.errorWithCause(e, "Failed to add Travel query optimistically");
            return io.reactivex.Completable.error(e);
        }
    }

    /**
     * Converts the create payload into a query Travel with matching fields and appends it to the
     * given list, which is changed in place and returned.
     */
    private List<GetAllTripTravelsQuery.Travel> appendTravelToList(List<GetAllTripTravelsQuery.Travel> travels, Holder.MutationData request) {
        travels.add(new GetAllTripTravelsQuery.Travel(
                request.createTripTravel().__typename(),
                request.createTripTravel().id(),
                request.createTripTravel().tripId(),
                request.createTripTravel().from(),
                request.createTripTravel().to(),
                request.createTripTravel().optionsJson(),
                request.createTripTravel().infoJson(),
                toLegsFromAdd(request.createTripTravel().legs()),
                request.createTripTravel().date(),
                request.createTripTravel().type(),
                request.createTripTravel().createDateTime(),
                request.createTripTravel().modificationDateTime(),
                request.createTripTravel().version()
        ));
        return travels;
    }

    /**
     * Removes only the first travel with the id; when none matches the list is unchanged. A fresh
     * copy is returned either way.
     */
    private List<GetAllTripTravelsQuery.Travel> removeTravelFromList(List<GetAllTripTravelsQuery.Travel> travels, String travelId) {
        int index = -1;
        for (int i = 0; i < travels.size(); i ++) {
            if (travels.get(i).getId().equals(travelId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            travels.remove(index);
        }
        return new ArrayList<>(travels);
    }

    /**
     * Builds the replacement from the update payload and swaps it in at the first matching index;
     * when no id matches, the list comes back unchanged and the new travel is not added.
     */
    private List<GetAllTripTravelsQuery.Travel> replaceTravelInList(List<GetAllTripTravelsQuery.Travel> travels, UpdateTripTravelMutation.Data request) {
        GetAllTripTravelsQuery.Travel travel = new GetAllTripTravelsQuery.Travel(
                request.getUpdateTripTravel().getTypename(),
                request.getUpdateTripTravel().getId(),
                request.getUpdateTripTravel().getTripId(),
                request.getUpdateTripTravel().getFrom(),
                request.getUpdateTripTravel().getTo(),
                request.getUpdateTripTravel().getOptionsJson(),
                request.getUpdateTripTravel().getInfoJson(),
                toLegsFromUpdate(request.getUpdateTripTravel().getLegs()),
                request.getUpdateTripTravel().getDate(),
                request.getUpdateTripTravel().getType(),
                request.getUpdateTripTravel().getCreateDateTime(),
                request.getUpdateTripTravel().getModificationDateTime(),
                request.getUpdateTripTravel().getVersion()
        );
        for (int i = 0; i < travels.size(); i++) {
            if (travels.get(i).getId().equals(request.getUpdateTripTravel().getId())) {
                travels.set(i, travel);
                break;
            }
        }
        return travels;
    }

    /**
     * One timestamp serves as creation and modification time for both the cache payload and the
     * request. The mutation is only started after the cache write completes, and the booking
     * reference is the tripId in both.
     */
    private io.reactivex.Completable addTravelToRemote(Trip trip) {
        OffsetDateTime date = OffsetDateTime.now();
        Holder.MutationData createTripTravelMutationData = toAddInput(trip, date);
        Holder createTripTravelMutation = toAddRequest(trip, date);
        return addTravelOptimistically(createTripTravelMutationData, trip.getBookingReference()).andThen(io.reactivex.Completable.create(emitter -> runAddMutationAndComplete(createTripTravelMutation, createTripTravelMutationData, emitter)));
    }

    /**
     * Completes the caller's Completable right after the mutation is started; mutation errors do
     * not reach it.
     */
    private void runAddMutationAndComplete(Holder createTripTravelMutation, Holder.MutationData createTripTravelMutationData, io.reactivex.CompletableEmitter emitter) {
        runAddMutation(createTripTravelMutation, createTripTravelMutationData);
        emitter.onComplete();
    }

    /**
     * Maps journey legs into query legs: name goes to tripId, code to tripTravelId, index to
     * sortOrder, schedule JSON to infoJson and order to version, with both timestamps set to now.
     * The other leg converters repeat this mapping.
     */
    private List<GetAllTripTravelsQuery.Leg> toTravelLegs(List<JourneyLeg> journeyLegs) {
        List<GetAllTripTravelsQuery.Leg> travelLegs = new ArrayList<>();
        OffsetDateTime date = OffsetDateTime.now();
        for (JourneyLeg leg : journeyLegs) {
            travelLegs.add(new GetAllTripTravelsQuery.Leg("TripTravelLeg", leg.getId(), leg.getName(), leg.getCode(), leg.getIndex(), leg.getScheduleJson(), leg.isCheckedIn(), dateFormatter.format(date), dateFormatter.format(date), leg.getOrder()));
        }
        return travelLegs;
    }

    /**
     * Copies each leg of the create payload field by field, replacing its timestamps with the
     * current time.
     */
    private List<GetAllTripTravelsQuery.Leg> toLegsFromAdd(List<Holder.Leg> legs) {
        List<GetAllTripTravelsQuery.Leg> travelLegs = new ArrayList<>();
        OffsetDateTime date = OffsetDateTime.now();
        for (Holder.Leg leg : legs) {
            travelLegs.add(new GetAllTripTravelsQuery.Leg("TripTravelLeg", leg.id(), leg.tripId(), leg.tripTravelId(), leg.sortOrder(), leg.infoJson(), leg.checkedIn(), dateFormatter.format(date), dateFormatter.format(date), leg.version()));
        }
        return travelLegs;
    }

    /**
     * Copies each leg of the update payload the same way, again with fresh timestamps.
     */
    private List<GetAllTripTravelsQuery.Leg> toLegsFromUpdate(List<UpdateTripTravelMutation.Leg> legs) {
        List<GetAllTripTravelsQuery.Leg> travelLegs = new ArrayList<>();
        OffsetDateTime date = OffsetDateTime.now();
        for (UpdateTripTravelMutation.Leg leg : legs) {
            travelLegs.add(new GetAllTripTravelsQuery.Leg("TripTravelLeg", leg.getId(), leg.getTripId(), leg.getTripTravelId(), leg.getSortOrder(), leg.getInfoJson(), leg.isCheckedIn(), dateFormatter.format(date), dateFormatter.format(date), leg.getVersion()));
        }
        return travelLegs;
    }

    /**
     * Uses the same field layout as toAddRequest: booking reference as tripId, surname as from,
     * first name as to, trip JSON as optionsJson, passenger JSON as infoJson and passenger count
     * as version.
     */
    private Holder.MutationData toAddInput(Trip trip, OffsetDateTime date) {
        return new Holder.MutationData(new Holder.CreateTripTravel("TripTravel", trip.getId(), trip.getBookingReference(), trip.getSurname(), trip.getFirstName(), trip.toJson(), trip.toPassengerJson(), toAddLegs(trip.getLegs()), dateFormatter.format(trip.getDateOffset()), trip.getTripType(), dateFormatter.format(date), dateFormatter.format(date), trip.getPassengerCount()));
    }

    /**
     * Remote create input; tripDayId is sent as an explicit null.
     */
    private Holder toAddRequest(Trip trip, OffsetDateTime date) {
        return Holder.builder()
                .tripTravel(TripTravelInput.newBuilder()
                        .setTripId(trip.getBookingReference())
                        .setTripDayId(null)
                        .setCreateDateTime(dateFormatter.format(date))
                        .setDate(dateFormatter.format(trip.getDateOffset()))
                        .setId(trip.getId())
                        .setModificationDateTime(dateFormatter.format(date))
                        .setType(trip.getTripType())
                        .setFrom(trip.getSurname())
                        .setTo(trip.getFirstName())
                        .setLegs(toAddLegInputs(trip.getLegs()))
                        .setOptionsJson(trip.toJson())
                        .setVersion(trip.getPassengerCount())
                        .setInfoJson(trip.toPassengerJson())
                        .build())
                .build();
    }

    /**
     * Identifies the travel to delete by its id together with the booking reference used as
     * tripId.
     */
    private DeleteTripTravelMutation toDeleteInput(Trip trip) {
        return DeleteTripTravelMutation.builder()
                .setTripTravelId(trip.getId())
                .setTripId(trip.getBookingReference())
                .build();
    }

    /**
     * Update payload for the cache, with the same layout as the create payload but legs built by
     * toUpdateLegs.
     */
    private UpdateTripTravelMutation.Data toUpdateRequest(Trip trip, OffsetDateTime date) {
        return new UpdateTripTravelMutation.Data(new UpdateTripTravelMutation.TripTravel("TripTravel", trip.getId(), trip.getBookingReference(), trip.getSurname(), trip.getFirstName(), trip.toJson(), trip.toPassengerJson(), toUpdateLegs(trip.getLegs()), dateFormatter.format(trip.getDateOffset()), trip.getTripType(), dateFormatter.format(date), dateFormatter.format(date), trip.getPassengerCount()));
    }

    /**
     * checkedIn comes from isActive here, whereas toTravelLegs and toAddLegs use isCheckedIn.
     */
    private List<UpdateTripTravelMutation.Leg> toUpdateLegs(List<JourneyLeg> journeyLegs) {
        OffsetDateTime date = OffsetDateTime.now();
        List<UpdateTripTravelMutation.Leg> travelLegs = new ArrayList<>();
        for (JourneyLeg leg : journeyLegs) {
            travelLegs.add(new UpdateTripTravelMutation.Leg("TripTravelLeg", leg.getId(), leg.getName(), leg.getCode(), leg.getIndex(), leg.getScheduleJson(), leg.isActive(), dateFormatter.format(date), dateFormatter.format(date), leg.getOrder()));
        }
        return travelLegs;
    }

    /**
     * Remote update input, laid out like toAddRequest except that its leg inputs come from
     * toUpdateLegInputs.
     */
    private UpdateTripTravelMutation toUpdateInput(Trip trip, OffsetDateTime date) {
        return UpdateTripTravelMutation.builder()
                .tripTravel(TripTravelInput.newBuilder()
                        .setTripId(trip.getBookingReference())
                        .setTripDayId(null)
                        .setLegs(toUpdateLegInputs(trip.getLegs()))
                        .setCreateDateTime(dateFormatter.format(date))
                        .setDate(dateFormatter.format(trip.getDateOffset()))
                        .setId(trip.getId())
                        .setModificationDateTime(dateFormatter.format(date))
                        .setType(trip.getTripType())
                        .setFrom(trip.getSurname())
                        .setTo(trip.getFirstName())
                        .setOptionsJson(trip.toJson())
                        .setVersion(trip.getPassengerCount())
                        .setInfoJson(trip.toPassengerJson())
                        .build())
                .build();
    }

    /**
     * Each leg input gets fresh create and modification timestamps, and the leg's order is sent as
     * its version.
     */
    private List<TripLegInput> toAddLegInputs(List<JourneyLeg> journeyLegs) {
        List<TripLegInput> tripLegInputs = new ArrayList<>();
        OffsetDateTime date = OffsetDateTime.now();
        for (JourneyLeg leg : journeyLegs) {
            tripLegInputs.add(TripLegInput.newBuilder()
                    .setId(leg.getId())
                    .setTripId(leg.getName())
                    .setTripTravelId(leg.getCode())
                    .setSortOrder(leg.getIndex())
                    .setCheckedIn(leg.isCheckedIn())
                    .setInfoJson(leg.getScheduleJson())
                    .setCreateDateTime(dateFormatter.format(date))
                    .setModificationDateTime(dateFormatter.format(date))
                    .setVersion(leg.getOrder())
                    .build());
        }
        return tripLegInputs;
    }

    /**
     * checkedIn comes from isActive, as in toUpdateLegs, and version from the leg's order.
     */
    private List<TripLegInput> toUpdateLegInputs(List<JourneyLeg> journeyLegs) {
        OffsetDateTime date = OffsetDateTime.now();
        List<TripLegInput> tripLegInputs = new ArrayList<>();
        for (JourneyLeg leg : journeyLegs) {
            tripLegInputs.add(TripLegInput.newBuilder()
                    .setId(leg.getId())
                    .setCheckedIn(leg.isActive())
                    .setInfoJson(leg.getScheduleJson())
                    .setSortOrder(leg.getIndex())
                    .setCreateDateTime(dateFormatter.format(date))
                    .setModificationDateTime(dateFormatter.format(date))
                    .setVersion(611)
                    .setTripTravelId(leg.getCode())
                    .setTripId(leg.getName())
                    .setVersion(leg.getOrder())
                    .build());
        }
        return tripLegInputs;
    }

    /**
     * The Disposable is dropped, so the mutation cannot be cancelled and its result only reaches
     * the log; the lint suppression covers that ignored return value.
     */
    @SuppressLint("CheckResult")
    private void runAddMutation(Holder mutation, Holder.MutationData addTravelMutationData) {
        io.reactivex.Completable.create(emitter ->
                sendAddMutation(mutation, addTravelMutationData, emitter))
                .subscribeOn(schedulers.mainThreadScheduler())
                .subscribe(TravelSyncRepository::logAddSuccess, TravelSyncRepository::logAddError);
    }

    private static void logAddSuccess() {
        Logger.debug("Travel ADD mutation succeeded!");
    }

    private static void logAddError(Throwable e) {
        Logger.errorWithCause(e, "Error trying to execute Travel ADD mutation");
    }

    /**
     * The payload goes to mutate as a second argument next to the mutation; CompletableCallback
     * turns the response into completion or error.
     */
    private void sendAddMutation(Holder mutation, Holder.MutationData addTravelMutationData, io.reactivex.CompletableEmitter emitter) {
        com.apollographql.apollo.GraphQLCall.Callback<Holder.MutationData> callback = new CompletableCallback<Holder.MutationData>(emitter);
        appSyncClient.mutate(mutation, addTravelMutationData).enqueue(callback);
    }

    /**
     * Writes the travel to the cache first, then starts the remote create.
     */
    public io.reactivex.Completable addTravel(Trip trip) {
        return addTravelToRemote(trip);
    }

    /**
     * Sends one create mutation per trip; the subscription is not kept, so this returns without
     * waiting and failures only reach the log through addLegMutation's callback.
     */
    void addLegsForTravels(List<Trip> trips) {
        Observable.fromIterable(trips)
                .subscribeOn(schedulers.trampolineScheduler())
                .flatMapCompletable(trip -> addLegMutation(trip))
                .subscribe();
    }

    /**
     * Enqueues the same create request as addTravel, without a cache payload, and returns an
     * already completed Completable instead of waiting for the response.
     */
    private CompletableSource addLegMutation(Trip trip) {
        OffsetDateTime date = OffsetDateTime.now();
        appSyncClient.mutate(toAddRequest(trip, date)).enqueue(new com.apollographql.apollo.GraphQLCall.Callback<Holder.MutationData>() {
            @Override
            public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
                Logger.errorWithCause(e, "Error trying to execute Leg ADD mutation");
            }

            @Override
            public void onResponse(com.apollographql.apollo.api.Response<Holder.MutationData> response) {
                Logger.debug("Leg ADD mutation succeeded!");
            }
        });
        return io.reactivex.Completable.complete();
    }

    /**
     * Fetches the page for the given cursor and then each following page in order; with the
     * CACHE_ONLY fetcher nothing goes to the network. A page without data ends the stream with
     * NotFoundException.
     */
    private Observable<GetAllTripTravelsQuery.Data> fetchTravelsPaged(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, String tripId, String nextFrom) {
        return fetchTravelsPage(responseFetcher, tripId, nextFrom)
                .concatMap(data -> fetchRemainingPages(responseFetcher, tripId, data));
    }

    /**
     * Observable.create defers the query until subscription, and each subscriber sends its own
     * request.
     */
    private Observable<GetAllTripTravelsQuery.Data> fetchTravelsPage(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, String tripId, String nextFrom) {
        return Observable.create(emitter -> subscribeToTravelsPage(tripId, nextFrom, responseFetcher, emitter));
    }

    /**
     * offset is the nextFrom cursor; null asks for the first page.
     */
    private void subscribeToTravelsPage(String tripId, String offset, com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, io.reactivex.ObservableEmitter<GetAllTripTravelsQuery.Data> emitter) {
        SingleCallback callback = new SingleCallback(emitter);
        GetAllTripTravelsQuery query = GetAllTripTravelsQuery.builder().tripId(tripId).limit(MAX_KEYS_PER_QUERY).nextFrom(offset).build();
        appSyncClient.query(query).responseFetcher(responseFetcher).enqueue(callback);
    }

    /**
     * Deletes a travel: removes it from the cached pages first, then starts the remote delete
     * mutation. The returned Completable completes once the mutation has been started, not when
     * the server answers.
     */
    @Override
    public io.reactivex.Completable saveStation(Trip station) {
        DeleteTripTravelMutation.Data request = toDeleteRequest(station, OffsetDateTime.now());
        DeleteTripTravelMutation trip = toDeleteInput(station);
        return deleteTravelLocally(request, station.getBookingReference()).andThen(io.reactivex.Completable.create(emitter -> runDeleteAndComplete(request, trip, emitter)));
    }

    private void runDeleteAndComplete(DeleteTripTravelMutation.Data request, DeleteTripTravelMutation trip, io.reactivex.CompletableEmitter emitter) {
        runDeleteMutation(request, trip);
        emitter.onComplete();
    }

    /**
     * Delete payload with the create payload's fields except legs.
     */
    private DeleteTripTravelMutation.Data toDeleteRequest(Trip station, OffsetDateTime date) {
        return new DeleteTripTravelMutation.Data(new DeleteTripTravelMutation.DeleteTripTravel("TripTravel", station.getId(), station.getBookingReference(), station.getSurname(), station.getFirstName(), station.toJson(), station.toPassengerJson(), dateFormatter.format(station.getDateOffset()), station.getTripType(), dateFormatter.format(date), dateFormatter.format(date), station.getPassengerCount()));
    }

    /**
     * Collects every page of the trip, merges their travels into one list and maps it to Trips. A
     * missing result (NotFoundException) becomes an empty list; any other error is passed on.
     */
    @Override
    public io.reactivex.Single<List<Trip>> getStations(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, String key) {
        return fetchTravelsPaged(responseFetcher, key, null)
                .toList()
                .map(TravelSyncRepository::flattenTravels)
                .map(TripMapper.INSTANCE::mapTrips)
                .onErrorResumeNext(TravelSyncRepository::handleFetchError);
    }

    private static SingleSource handleFetchError(Throwable e) {
        return e instanceof NotFoundException ? io.reactivex.Single.just(Collections.emptyList()) : io.reactivex.Single.error(e);
    }

    /**
     * id selects the trip whose pages are loaded and key is the travel id matched by matchesId;
     * the Maybe completes empty when no travel matches.
     */
    @Override
    public io.reactivex.Maybe<Trip> getStation(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, String id, String key) {
        return getStations(responseFetcher, id)
                .flattenAsObservable(TravelSyncRepository::toIterable)
                .flatMapIterable(travels -> travels)
                .filter(trip -> matchesId(key, trip))
                .firstElement();
    }

    /**
     * Updates a travel: replaces it in its cached page, then, only if that succeeded, starts the
     * remote update. Both payloads share one timestamp.
     */
    @Override
    public io.reactivex.Completable deleteStation(Trip station) {
        OffsetDateTime date = OffsetDateTime.now();
        UpdateTripTravelMutation.Data request = toUpdateRequest(station, date);
        UpdateTripTravelMutation update = toUpdateInput(station, date);
        return updateTravelFlow(request, station.getBookingReference()).andThen(io.reactivex.Completable.create(emitter -> updateTravelWithCallback(request, update, emitter)));
    }

    /**
     * Overwrites the first cached page of the trip with an empty list and no cursor, so a later
     * cache read yields no travels; later pages are no longer reached because the first page has
     * no nextFrom.
     */
    @Override
    public io.reactivex.Completable deleteStationByCode(String key) {
        List<GetAllTripTravelsQuery.Travel> travels = new ArrayList<>();
        GetAllTripTravelsQuery.Data data = new GetAllTripTravelsQuery.Data(new GetAllTripTravelsQuery.GetTripTravels("TripTravelResult", travels, null));
        GetAllTripTravelsQuery query = GetAllTripTravelsQuery.builder()
                .tripId(key)
                .limit(MAX_KEYS_PER_QUERY)
                .nextFrom(null)
                .build();
        try {
            appSyncClient.getStore().write(query, data).execute();
            return io.reactivex.Completable.complete();
        } catch (com.apollographql.apollo.exception.ApolloException e) {
            Logger.errorWithCause(e, "Failed to adding empty Travels query");
            return io.reactivex.Completable.error(e);
        }
    }

    /**
     * Replaces the first cached page with the given trips, keyed by the first trip's booking
     * reference, then sends a create mutation per trip. An empty list does nothing.
     */
    @Override
    public io.reactivex.Completable saveStations(List<Trip> stations) {
        if (stations.size() == 0) return io.reactivex.Completable.complete();
        String tripId = stations.get(0).getBookingReference();
        List<GetAllTripTravelsQuery.Travel> travels = new ArrayList<>();
        OffsetDateTime date = OffsetDateTime.now();
        for (Trip station : stations) {
            travels.add(new GetAllTripTravelsQuery.Travel("TripTravel", station.getId(), station.getBookingReference(), station.getSurname(), station.getFirstName(), station.toJson(), station.toPassengerJson(), toTravelLegs(station.getLegs()), dateFormatter.format(station.getDateOffset()), station.getTripType(), dateFormatter.format(date), dateFormatter.format(date), station.getPassengerCount()));
        }
        GetAllTripTravelsQuery query = GetAllTripTravelsQuery.builder()
                .tripId(tripId)
                .limit(MAX_KEYS_PER_QUERY)
                .nextFrom(null)
                .build();
        GetAllTripTravelsQuery.Data data = new GetAllTripTravelsQuery.Data(new GetAllTripTravelsQuery.GetTripTravels("TripTravelResult", travels, null));
        try {
            if (data.getTripTravels2() != null) {
                // Writes the result object on its own with CacheKey.NO_KEY and the query's
                // variables before writing the full query data.
                appSyncClient.getStore().write(data.getTripTravels2()::marshaller, com.apollographql.apollo.cache.normalized.CacheKey.NO_KEY, query.variables()).execute();
            }
            appSyncClient.getStore().write(query, data).execute();
            // Remote creates start only after both cache writes succeed; a write error returns an
            // error and sends nothing.
            addLegsForTravels(stations);
            return io.reactivex.Completable.complete();
        } catch (com.apollographql.apollo.exception.ApolloException e) {
            Logger.errorWithCause(e, "Failed to add Travel query optimistically");
            return io.reactivex.Completable.error(e);
        }
    }

    /**
     * Runs the migration only when subscribed, blocking that thread; a cache write failure inside
     * it becomes the Completable's error.
     */
    @Override
    public io.reactivex.Completable saveStationGroup(TicketGroup group) {
        return io.reactivex.Completable.fromAction(() -> migrateTripTravels(group));
    }

    /**
     * Chains addTravel for each trip with andThen, so trips are handled one after another and an
     * error stops the rest.
     */
    @Override
    public io.reactivex.Completable deleteStations(List<Trip> stations) {
        Logger.debug("Adding TRAVELS: %s", stations.size());
        if (stations.size() > 0) {
            io.reactivex.Completable addChain = null;
            for (Trip trip : stations) {
                addChain = (addChain == null ? addTravel(trip) : addChain.andThen(addTravel(trip)));
            }
            return addChain;
        }
        return io.reactivex.Completable.complete();
    }

    /**
     * Loads the trips on the computation scheduler, marks legs of one-way trips as checked in, and
     * keeps only trips for which hasLegs is true.
     */
    @Override
    public io.reactivex.Single<List<Trip>> findStations(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, String key) {
        return getStations(responseFetcher, key)
                .subscribeOn(schedulers.computationScheduler())
                .map(TravelSyncRepository::propagateFlags)
                .toObservable()
                .flatMapIterable(TravelSyncRepository::listAsIterable)
                .filter(Trip::hasLegs)
                .toList();
    }

    private static Iterable<Trip> listAsIterable(List<Trip> trips) {
        return trips;
    }

    /**
     * Bridges an Apollo callback to a CompletableEmitter: a response with GraphQL errors also
     * counts as failure, and nothing is signalled once the subscriber has disposed.
     */
    static final class CompletableCallback<T> extends com.apollographql.apollo.GraphQLCall.Callback<T> {
        private final io.reactivex.CompletableEmitter completable;

        CompletableCallback(io.reactivex.CompletableEmitter completable) {
            this.completable = completable;
        }

        @Override
        public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
            if (!completable.isDisposed()) {
                completable.onError(e);
            }
        }

        @Override
        public void onResponse(com.apollographql.apollo.api.Response<T> response) {
            if (!response.hasErrors()) {
                if (!completable.isDisposed()) {
                    completable.onComplete();
                }
            } else {
                if (!completable.isDisposed()) {
                    completable.onError(new Exception("Mutation error for Travel object."));
                }
            }
        }
    }

    /**
     * Emits a single page and completes; a response without data is reported as NotFoundException,
     * which getStations maps to an empty list.
     */
    static final class SingleCallback extends com.apollographql.apollo.GraphQLCall.Callback<GetAllTripTravelsQuery.Data> {
        private final io.reactivex.ObservableEmitter<GetAllTripTravelsQuery.Data> emitter;

        SingleCallback(io.reactivex.ObservableEmitter<GetAllTripTravelsQuery.Data> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

        @Override
        public void onResponse(com.apollographql.apollo.api.Response<GetAllTripTravelsQuery.Data> response) {
            if (response.data() != null) {
                emitter.onNext(response.data());
                emitter.onComplete();
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NotFoundException("No travels found."));
                }
            }
        }
    }

    /**
     * Concatenates the travels of all pages in page order, skipping pages whose data, result
     * object or travel list is null.
     */
    private static List flattenTravels(List queries) {
        List travels = new ArrayList();
        for (GetAllTripTravelsQuery.Data data : (List<GetAllTripTravelsQuery.Data>) queries) {
            if (data != null && data.getTripTravels2() != null && data.getTripTravels2().getTravels() != null) {
                travels.addAll(data.getTripTravels2().getTravels());
            }
        }
        return travels;
    }

    /**
     * Same fire-and-forget pattern as runAddMutation, for the delete mutation.
     */
    @SuppressLint("CheckResult")
    private void runDeleteMutation(DeleteTripTravelMutation.Data request, DeleteTripTravelMutation deleteTripTravelMutation) {
        io.reactivex.Completable.create(emitter ->
                sendDeleteMutation(deleteTripTravelMutation, request, emitter))
                .subscribeOn(schedulers.mainThreadScheduler())
                .subscribe(TravelSyncRepository::logDeleteSuccess, TravelSyncRepository::logDeleteError);
    }

    private void sendDeleteMutation(DeleteTripTravelMutation deleteTripTravelMutation, DeleteTripTravelMutation.Data request, io.reactivex.CompletableEmitter emitter) {
        com.apollographql.apollo.GraphQLCall.Callback<DeleteTripTravelMutation.Data> callback = new CompletableCallback<DeleteTripTravelMutation.Data>(emitter);
        appSyncClient.mutate(deleteTripTravelMutation, request).enqueue(callback);
    }

    private static void logDeleteSuccess() {
        Logger.debug("Travel DELETE mutation succeeded!");
    }

    private static void logDeleteError(Throwable e) {
        Logger.errorWithCause(e, "Error trying to execute Travel DELETE mutation");
    }

    /**
     * Same fire-and-forget pattern as runAddMutation, for the update mutation.
     */
    @SuppressLint("CheckResult")
    private void runUpdateMutation(UpdateTripTravelMutation.Data requestData, UpdateTripTravelMutation updateTripTravelMutation) {
        io.reactivex.Completable.create(emitter ->
                sendUpdateMutation(updateTripTravelMutation, requestData, emitter))
                .subscribeOn(schedulers.mainThreadScheduler())
                .subscribe(TravelSyncRepository::logUpdateSuccess, TravelSyncRepository::logUpdateError);
    }

    private void sendUpdateMutation(UpdateTripTravelMutation updateTripTravelMutation, UpdateTripTravelMutation.Data request, io.reactivex.CompletableEmitter emitter) {
        com.apollographql.apollo.GraphQLCall.Callback<UpdateTripTravelMutation.Data> callback = new CompletableCallback<UpdateTripTravelMutation.Data>(emitter);
        appSyncClient.mutate(updateTripTravelMutation, request).enqueue(callback);
    }

    private static void logUpdateSuccess() {
        Logger.debug("Travel UPDATE mutation succeeded!");
    }

    private static void logUpdateError(Throwable e) {
        Logger.errorWithCause(e, "Error trying to execute Travel UPDATE mutation");
    }

    /**
     * Keeps legs whose code equals the given id; the only caller passes a travel id.
     */
    private List<JourneyLeg> filterLegsByTrip(List<JourneyLeg> journeyLegs, String tripId) {
        List<JourneyLeg> filteredLegs = new ArrayList<>();
        for (JourneyLeg leg : journeyLegs) {
            if (leg.getCode().equals(tripId)) {
                filteredLegs.add(leg);
            }
        }
        return filteredLegs;
    }

    /**
     * Create-payload legs, with the same field mapping as toAddLegInputs and fresh timestamps.
     */
    private List<Holder.Leg> toAddLegs(List<JourneyLeg> journeyLegs) {
        List<Holder.Leg> travelLegs = new ArrayList<>();
        OffsetDateTime date = OffsetDateTime.now();
        for (JourneyLeg leg : journeyLegs) {
            travelLegs.add(new Holder.Leg("TripTravelLeg", leg.getId(), leg.getName(), leg.getCode(), leg.getIndex(), leg.getScheduleJson(), leg.isCheckedIn(), dateFormatter.format(date), dateFormatter.format(date), leg.getOrder()));
        }
        return travelLegs;
    }

}
