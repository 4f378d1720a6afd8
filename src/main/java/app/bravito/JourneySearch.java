/*
 * Runs timetable searches through the native HAFAS kernel and turns the results into app Journey
 * and Station objects. Most public methods return an RxJava Single chained after
 * kernel.initialize() and subscribed on schedulerProvider.background(); loadFirstResults and
 * loadLaterResults skip initialize(). The kernel work sits inside Single.create lambdas, so it
 * starts only on subscription. Connection searches run buildConnectionRequest, then the kernel
 * calls, then buildConnectionSearchResult, buildConnection and buildSection. Station boards are
 * split per day by splitByDay and built through buildStationBoardEntries, buildStationBoardEntry
 * and buildTrainSection. buildConnection reads origin, destination and via back from the request
 * object that HLibHafasKernel.d() returns, the same call buildConnectionRequest configures.
 */
package app.bravito;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.text.TextUtils;

import com.google.common.collect.ImmutableMap;

import de.hafas.jni.HLibBasicStop;
import de.hafas.jni.HLibConSection;
import de.hafas.jni.HLibConnection;
import de.hafas.jni.HLibConnectionRequest;
import de.hafas.jni.HLibConnectionResult;
import de.hafas.jni.HLibDate;
import de.hafas.jni.HLibHafasKernel;
import de.hafas.jni.HLibKernelStationBoard;
import de.hafas.jni.HLibLocation;
import de.hafas.jni.HLibNGramSearch;
import de.hafas.jni.HLibNearSearch;
import de.hafas.jni.HLibStationBoardRequest;
import de.hafas.jni.HLibStationBoardResult;
import de.hafas.jni.HLibString;
import de.hafas.jni.HLibTime;
import de.hafas.jni.HLibTrain;
import de.hafas.jni.HLibTrainHandle;

import app.analytics.AnalyticsTracker;
import app.datetime.HafasDates;
import app.datetime.HafasTimes;
import app.scheduler.SchedulerProvider;
import app.search.results.SearchParams;
import app.text.StationNameFormatter;
import app.trip.rules.LegAttributesKt;
import app.travel.GeoPoint;
import app.travel.HDate;
import app.travel.Journey;
import app.travel.SearchFilters;
import app.travel.StationData;
import app.travel.TimeOfDay;
import app.travel.TrainJourney;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.data.source.models.Stop;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import timber.log.Timber;

public class JourneySearch {
    /**
     * Its initialize() is chained with andThen ahead of the station, nearby, connection and board
     * searches, so their kernel calls start only after it completes.
     */
    private HafasSdkManager kernel;
    private SchedulerProvider schedulerProvider;
    /**
     * Used only to record the Bravito_NoResult event, from reportEmptyResult and from a rejected
     * departure date in buildConnectionRequest.
     */
    private AnalyticsTracker analyticsTracker;

    public JourneySearch(HafasSdkManager kernel, SchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker) {
        this.kernel = kernel;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Converts each connection at indices 0 to b()-1 in the kernel's order; a result with no
     * connections yields an empty list.
     */
    private List<Journey> buildConnectionSearchResult(HLibConnectionResult hLibConnectionResult) {
        List<Journey> connections = new ArrayList<>();
        for (int i = 0; i < hLibConnectionResult.b(); ++i) {
            connections.add(buildConnection(hLibConnectionResult.a(i)));
        }
        return connections;
    }

    private void searchConnections(SearchFilters searchFilters, SingleEmitter<List<Journey>> emitter) {
        try {
            // The request has to be built before the kernel calls below. A date the request
            // rejects surfaces here as HafasException and goes to onError; other exceptions are
            // not caught here.
            buildConnectionRequest(searchFilters);
            HLibHafasKernel.a();
            HLibConnectionResult connectionResult = HLibHafasKernel.e();
            Timber.d("Found: %d connections", connectionResult.b());
            List<Journey> journeys = buildConnectionSearchResult(connectionResult);
            emitter.onSuccess(journeys);
        } catch (HafasException e) {
            emitter.onError(e);
        }
    }

    /**
     * Collects up to searchRadius stations near the point, in the order the kernel indexes them.
     * Here searchRadius only caps the count, while a fixed 100000 goes to the kernel call. With
     * searchRadius 3 and 10 hits, entries 0, 1 and 2 are kept; with searchRadius 0 or less the
     * list is empty. Any Throwable goes to onError.
     */
    private static void searchNearby(GeoPoint geoPoint, int searchRadius, SingleEmitter<List<Station>> emitter) {
        try {
            // Longitude is passed before latitude, both in the micro units that GeoPoint supplies.
            HLibNearSearch.d(geoPoint.getLongitudeMicros(), geoPoint.getLatitudeMicros(), 100000);
            long nearbySize = HLibNearSearch.b();
            List<Station> result = new ArrayList<>();
            StationNameFormatter stationNameFormatter = new StationNameFormatter();
            for (long i = 0; i < Math.min(nearbySize, searchRadius); i++) {
                HLibLocation location = HLibNearSearch.c(i);
                result.add(stationNameFormatter.toStation(location));
            }
            // Reached only after every conversion succeeds; if toStation throws, this call is
            // skipped and the error is emitted instead.
            HLibNearSearch.a();
            emitter.onSuccess(result);
        } catch (Throwable e) {
            emitter.onError(e);
        }
    }

    /**
     * Swaps the argument order for passesFilter so it fits the filter lambda in
     * searchStationBoardAsync.
     */
    private boolean matchesFilter(SearchParams searchParams, Journey journey) {
        return passesFilter(journey, searchParams);
    }

    /**
     * Only the bike flag from searchParams is used here; with it off, every journey passes.
     */
    private boolean matchesOptions(SearchParams searchParams, Journey journey) {
        return passesTransferFilter(journey, searchParams.isBikeAllowed());
    }

    /**
     * Runs as doOnSuccess in searchStationBoardAsync. The list is ignored, and
     * HLibKernelStationBoard.a() is called before the subscriber receives it.
     */
    private static void onStationsLoaded(List<Journey> stationList) {
        HLibKernelStationBoard.a();
    }

    /**
     * Runs as doOnError, so HLibKernelStationBoard.a() is called after a failed board search too.
     * The throwable is not logged here and still reaches the subscriber.
     */
    private static void logStationBoardError(Throwable throwable) {
        HLibKernelStationBoard.a();
    }

    /**
     * Keeps up to maxResults distinct stations whose base name contains the query, ignoring case.
     * The kernel receives the query as typed, while the comparison uses its lowercase form, so
     * "Ber" is matched as "ber". No try block is used: an exception thrown here reaches the
     * subscriber as an error through Single.create.
     */
    private static void searchStations(String query, int maxResults, SingleEmitter<List<Station>> emitter) {
        String converted = query.toLowerCase();
        HLibString hLibString = new HLibString(query, 2);
        HLibNGramSearch.c(hLibString, 0);
        long hits = HLibNGramSearch.a();
        Timber.d("Stations found: %s", hits);
        List<Station> result = new ArrayList<>();
        StationNameFormatter stationNameFormatter = new StationNameFormatter();
        for (long i = 0; i < hits; i++) {
            // The check runs before the next hit is read, so the loop stops as soon as maxResults
            // stations are kept; maxResults 0 returns an empty list.
            if (result.size() >= maxResults) {
                break;
            }
            HLibLocation location = HLibNGramSearch.b(i);
            if (stationNameFormatter.getBaseName(location.c().a(2)).toLowerCase().contains(converted)) {
                Station station = stationNameFormatter.toStation(location);
                // Duplicates are found through Station.equals. A repeated station is skipped and
                // does not count toward maxResults.
                if (!result.contains(station)) {
                    result.add(station);
                }
            }
            // a() is called on each hit that is read, whether it was kept or not; hits after the
            // break are never fetched.
            location.a();
        }
        emitter.onSuccess(result);
    }

    /**
     * searchParams.getDateTime() is passed on as the searched time. buildStationBoardEntry keeps
     * that date only when the train's own HLibDate fails e().
     */
    private void fetchStationBoard(SearchParams searchParams, SingleEmitter<List<Journey>> emitter) {
        // The returned request is discarded; the settings are applied to the object from
        // HLibKernelStationBoard.c().
        buildStationBoardRequest(searchParams);
        HLibKernelStationBoard.b();
        HLibStationBoardResult stationBoardResult = HLibKernelStationBoard.d();
        Timber.d("Found: %d entries", stationBoardResult.b());
        List<Journey> entries = buildStationBoardEntries(searchParams.getDateTime(), stationBoardResult);
        emitter.onSuccess(entries);
    }

    /**
     * earliest goes straight to HLibHafasKernel.b: loadFirstResults passes true and
     * loadLaterResults false. No request is built here, so the result is whatever
     * HLibHafasKernel.e() returns after that call.
     */
    private void fetchResults(boolean earliest, SingleEmitter<List<Journey>> emitter) {
        HLibHafasKernel.b(earliest);
        HLibConnectionResult connectionResult = HLibHafasKernel.e();
        List<Journey> connections = buildConnectionSearchResult(connectionResult);
        emitter.onSuccess(connections);
    }

    /**
     * Called from doOnSuccess in searchConnectionsAsync; it only records analytics and leaves the
     * emitted list unchanged.
     */
    private void reportEmptyResult(List<Journey> connectionList) {
        // A null list and an empty list are both tracked as Bravito_NoResult.
        if (connectionList == null || connectionList.isEmpty()) {
            analyticsTracker.trackEvent("Bravito_NoResult");
        }
    }

    /**
     * searchStations runs only when the Single is subscribed, which in searchStationsTask is after
     * kernel.initialize() completes.
     */
    private Single<List<Station>> stationSearchTask(String query, int maxResults) {
        return Single.create(hLibStationListEmitter -> searchStations(query, maxResults, hLibStationListEmitter));
    }

    /**
     * Splits the range from getEarlierDateTime to getLaterDateTime into one station board query
     * per calendar day and joins the results in day order. The first day starts at the earlier
     * time and the last day ends at the later time; days in between run from 00:00 to 23:59.
     * Example: day 1 at 22:00 to day 3 at 01:30 gives three queries. Day 1 starts at 22:00 for 119
     * minutes, day 2 at 00:00 for 1439 minutes, and day 3 at 00:00 for 90 minutes.
     */
    private Single<List<Journey>> splitByDay(SearchParams searchParams) {
        LocalDate startDate = searchParams.getEarlierDateTime().toLocalDate();
        LocalDate endDate = searchParams.getLaterDateTime().toLocalDate();
        LocalTime startTime = searchParams.getEarlierDateTime().toLocalTime();
        LocalTime endTime = searchParams.getLaterDateTime().toLocalTime();
        // The +1 counts both ends: a range within one day gives 1, and one ending the next day
        // gives 2.
        int numberOfDays = (int) (org.threeten.bp.temporal.ChronoUnit.DAYS.between(startDate, endDate) + 1);

        List<SearchParams> searchParamsList = new ArrayList<>();

        for (int day = 0; day < numberOfDays; day++) {

            LocalDate curDate = startDate.plusDays(day);
            LocalDateTime dayStart = curDate.atTime(LocalTime.MIN);
            LocalTime earlyTimeLoc = LocalTime.from(LocalTime.MIN);
            LocalTime lateTimeLoc = LocalTime.of(23, 59);

            // When there is only one day, both adjustments apply, so the interval runs from the
            // earlier time to the later time.
            if (day == 0) {
                earlyTimeLoc = LocalTime.from(startTime);
                dayStart = dayStart.toLocalDate().atTime(startTime);
            }
            if (day == numberOfDays - 1) {
                lateTimeLoc = LocalTime.from(endTime);
            }

            // Minutes between the day's bounds. A full middle day gives 1439 because it ends at
            // 23:59, not at midnight.
            int interval = (int) Duration.between(earlyTimeLoc, lateTimeLoc).toMinutes();

            SearchParams params = searchParams.copyWith(dayStart, interval);

            searchParamsList.add(params);
        }

        // The later date must not be before the earlier date; otherwise the list stays empty and
        // get(0) throws while the chain is being built. concatWith subscribes to each day's task
        // only after the previous one completes, so the board requests run one at a time.
        Observable<Journey> result = stationBoardTask(searchParamsList.get(0)).toObservable().flatMapIterable(journeys -> journeys);
        for (int i = 1; i < searchParamsList.size(); i++) {
            result = result.concatWith(stationBoardTask(searchParamsList.get(i)).toObservable().flatMapIterable(connections -> connections));
        }

        // Flattening each day's list and then calling toList merges all days into one list.
        return result.toList();
    }

    private Single<List<Journey>> stationBoardTask(SearchParams searchParams) {
        // This call runs inside the emitter lambda, not when the task is built, so each day makes
        // it just before its own request.
        return Single.create(stationBoardEntryListEmitter -> {
            HLibKernelStationBoard.e();
            fetchStationBoard(searchParams, stationBoardEntryListEmitter);
        });
    }

    /**
     * Configures the kernel's connection request object from searchFilters and returns it;
     * searchConnections ignores the return value. Slot 0 holds the origin, 1 the destination and 2
     * the optional via, the same slots buildConnection reads back.
     */
    private HLibConnectionRequest buildConnectionRequest(SearchFilters searchFilters) {
        HLibConnectionRequest connReq = HLibHafasKernel.d();
        connReq.b();
        connReq.d();
        connReq.c();

        int maxChanges;
        // Any non-zero change count, negative ones included, becomes 1, so n() only ever receives
        // 0 or 1.
        if (searchFilters.getChangeCount() == 0) {
            maxChanges = 0;
        } else {
            maxChanges = 1;
        }
        connReq.n(maxChanges);

        connReq.e(0, new HLibLocation(searchFilters.getOrigin().getStationId()));
        connReq.e(1, new HLibLocation(searchFilters.getDestination().getStationId()));
        if (searchFilters.hasVia()) {
            connReq.e(2, new HLibLocation(searchFilters.getVia().getStationId()));
        }

        connReq.h(searchFilters.getMaxDurationHours());

        if (searchFilters.isDirectTrainsOnly()) {
            connReq.i(0, 0, true);
        }
        // A change limit of zero or less leaves f() uncalled.
        if (searchFilters.getChangeLimit() > 0) {
            connReq.f(searchFilters.getChangeLimit());
        }

        // The night-train and sleeper settings on index 0 get a matching index 1 call when a via
        // station is present; the direct-trains setting above sets index 0 only.
        if (searchFilters.isIncludeNightTrains()) {
            connReq.i(0, 3, true);
            if (searchFilters.hasVia()) {
                connReq.i(1, 3, true);
            }
        }
        if (searchFilters.isIncludeRegional()) {
            connReq.m(new HLibString("RP", 2), -1);
            connReq.m(new HLibString("RQ", 2), -1);
            connReq.m(new HLibString("r0", 2), -1);
            connReq.m(new HLibString("r4", 2), -1);
        }
        if (searchFilters.isIncludeReservationTrains()) {
            connReq.m(new HLibString("NI", 2), -1);
        }
        if (searchFilters.isSleeperAllowed()) {
            connReq.i(0, 1, true);
            if (searchFilters.hasVia()) {
                connReq.i(1, 1, true);
            }
        }

        // The two base bits are set on every request; each enabled filter ORs in one or two more
        // HafasConstants bits.
        int reqFlags = HafasConstants.defaultTransportFlags | HafasConstants.reservationFlag;
        if (searchFilters.isSeatReservationAllowed()) {
            reqFlags |= HafasConstants.maxTransferTimeHours | HafasConstants.maxSearchDepth;
        }
        if (searchFilters.isAllowFirstClass()) {
            reqFlags |= HafasConstants.minTransferCount;
        }
        if (searchFilters.isPassengerFlag()) {
            reqFlags |= HafasConstants.sleeperFlag;
        }
        if (searchFilters.isYouthDiscount()) {
            reqFlags |= HafasConstants.bikeFlag;
        }
        if (searchFilters.isBookableOnly()) {
            reqFlags |= HafasConstants.maxResults;
        }
        // pass each of the lowest ten bits of reqFlags on separately
        for (int i = 0; i < 10; i++) {
            // Math.pow gives 1, 2, 4 and so on up to 512. A bit counts as enabled only when it is
            // set in reqFlags, and bits above the tenth are never passed on. Example: reqFlags 5
            // enables indices 0 and 2.
            int flag = (int) Math.pow(2, i);
            boolean enabled = (flag & reqFlags) == flag;
            connReq.j(0, i, enabled);
            if (searchFilters.hasVia()) {
                connReq.j(1, i, enabled);
            }
        }

        // Time and date both come from the same departure calendar. The boolean from k() is held
        // until the end, so every other setting is still applied before a rejected date throws.
        connReq.l(HafasTimes.hLibTimeOf(searchFilters.getDepartureCalendar()));
        boolean parseTime = connReq.k(HafasDates.hLibDateOf(searchFilters.getDepartureCalendar()));

        int maxNoDaysBehindStartDate = 5;
        connReq.g(maxNoDaysBehindStartDate);

        // The date is checked only after the whole request is configured. A rejected date is
        // tracked as Bravito_NoResult and then thrown.
        if (!parseTime) {
            analyticsTracker.trackEvent("Bravito_NoResult");
            throw new HafasException();
        }
        return connReq;
    }

    /**
     * Configures the station board request: the route's station, date and time with the interval,
     * e(true), the departure flag, and ten product bits. It is always applied to the object from
     * HLibKernelStationBoard.c(), and the caller ignores the returned request.
     */
    private HLibStationBoardRequest buildStationBoardRequest(SearchParams searchParams) {
        HLibStationBoardRequest sbReq = HLibKernelStationBoard.c();
        sbReq.c(new HLibLocation(searchParams.getRoute().getStationId()));
        HLibDate date = HafasDates.toHLibDate(searchParams.getDate());
        HLibTime time = HafasTimes.toHLibTime(searchParams.getTime());
        boolean abfahrtTime = true;
        sbReq.e(abfahrtTime);
        sbReq.d(date, time, searchParams.getIntervalMinutes());

        sbReq.a(searchParams.isDeparture());

        // The same two base bits as the connection request; each enabled option ORs in more.
        int reqFlags = HafasConstants.defaultTransportFlags | HafasConstants.reservationFlag;

        if (searchParams.isShowSeats()) {
            reqFlags |= HafasConstants.maxTransferTimeHours | HafasConstants.maxSearchDepth;
        }
        if (searchParams.isIncludeSleeper()) {
            reqFlags |= HafasConstants.minTransferCount;
        }
        if (searchParams.isIncludeLocal()) {
            reqFlags |= HafasConstants.sleeperFlag;
        }
        if (searchParams.isIncludeNightTrain()) {
            reqFlags |= HafasConstants.bikeFlag;
        }
        if (searchParams.isIncludeTransfers()) {
            reqFlags |= HafasConstants.maxResults;
        }
        // pass each of the lowest ten bits of reqFlags on separately
        for (int i = 0; i < 10; i++) {
            // Same bit walk as in buildConnectionRequest, but with a single call per bit because
            // there is no via slot.
            int flag = (int) Math.pow(2, i);
            boolean enabled = (flag & reqFlags) == flag;
            sbReq.b(i, enabled);
        }
        return sbReq;
    }

    /**
     * Deferred like the other tasks, and not preceded by kernel.initialize().
     */
    private Single<List<Journey>> connectionResultsTask(boolean earliest) {
        return Single.create(connectionListEmitter -> fetchResults(earliest, connectionListEmitter));
    }

    /**
     * Looks only at the first leg's attribute codes; board entries built by buildStationBoardEntry
     * always have exactly one leg. A journey is dropped in three cases: direct-only is set and
     * "FB" is missing; include-bus is set and "RP" or "RQ" is present; or include-ferry is set and
     * "NI" is present.
     */
    private boolean passesFilter(Journey connection, SearchParams searchParams) {
        List<String> prodCats = connection.getJourneyLegs().get(0).getAttributeCodes();

        if (searchParams.isDirectOnly() && !prodCats.contains("FB")) {
            return false;
        } else if (searchParams.isIncludeBus() && (prodCats.contains("RP") || prodCats.contains("RQ"))) {
            return false;
        } else if (searchParams.isIncludeFerry() && prodCats.contains("NI")) {
            return false;
        }
        return true;
    }

    /**
     * With bike not allowed, every journey passes; otherwise allSectionsReachable decides.
     */
    private boolean passesTransferFilter(Journey connection, boolean isBikeAllowed) {
        if (!isBikeAllowed) {
            return true;
        }
        return allSectionsReachable(connection);
    }

    /**
     * initialize() completes before the search task subscribes, and doOnSuccess sees the list
     * before the subscriber does. A HafasException from a rejected date skips reportEmptyResult,
     * but that date is already tracked in buildConnectionRequest.
     */
    public Single<List<Journey>> searchConnectionsAsync(SearchFilters searchFilters) {
        return kernel.initialize()
                .andThen(searchConnectionsTask(searchFilters))
                .doOnSuccess(connectionList -> reportEmptyResult(connectionList))
                .subscribeOn(schedulerProvider.background());
    }

    /**
     * Public, but with no initialize() and no scheduler; searchConnectionsAsync adds both.
     */
    public Single<List<Journey>> searchConnectionsTask(SearchFilters searchFilters) {
        return Single.create(hLibConnectionResultEmitter -> searchConnections(searchFilters, hLibConnectionResultEmitter));
    }

    public Single<List<Station>> searchNearbyAsync(GeoPoint geoLoc, int searchRadius) {
        // Like the other public searches, this one is chained to kernel.initialize() and runs on
        // the background scheduler from schedulerProvider.
        return kernel.initialize()
                .andThen(Single.<List<Station>>create(hLibStationListEmitter -> searchNearby(geoLoc, searchRadius, hLibStationListEmitter)))
                .subscribeOn(schedulerProvider.background());
    }

    /**
     * Runs without kernel.initialize() and without building a request; fetchResults passes true to
     * HLibHafasKernel.b.
     */
    public Single<List<Journey>> loadFirstResults() {
        return connectionResultsTask(true)
                .subscribeOn(schedulerProvider.background());
    }

    /**
     * Same as loadFirstResults, but passes false.
     */
    public Single<List<Journey>> loadLaterResults() {
        return connectionResultsTask(false)
                .subscribeOn(schedulerProvider.background());
    }

    /**
     * Initializes the kernel, runs the per-day queries from splitByDay, and flattens them. Entries
     * are kept only if they pass passesFilter and then passesTransferFilter, and the rest are
     * collected into one list. splitByDay runs when this method is called, so the per-day
     * parameters are computed at that point, while the board requests run only on subscription.
     */
    public Single<List<Journey>> searchStationBoardAsync(SearchParams searchParams) {
        return kernel.initialize()
                .andThen(splitByDay(searchParams).toObservable().flatMapIterable(sbEntries -> sbEntries).filter(sbEntry -> matchesFilter(searchParams, sbEntry)))
                .filter(stationboardEntry -> matchesOptions(searchParams, stationboardEntry))
                .toList()
                .doOnSuccess(stationboardEntryList -> onStationsLoaded(stationboardEntryList))
                .doOnError(throwable -> logStationBoardError(throwable))
                .subscribeOn(schedulerProvider.background());
    }

    /**
     * Caps the result at 10 stations.
     */
    public Single<List<Station>> searchStationsAsync(String query) {
        return searchStationsTask(query, 10);
    }

    public Single<List<Station>> searchStationsTask(String query, int maxResults) {
        return kernel.initialize()
                .andThen(stationSearchTask(query, maxResults))
                .subscribeOn(schedulerProvider.background());
    }

    /**
     * On departure boards this returns the last stop index. Otherwise it scans back from the last
     * stop for stops whose b().d() equals startLoc.d(). The first such stop whose c(0) time equals
     * firstStopDep wins; failing that, the lowest-indexed match wins, and failing that, the last
     * stop. Example: 6 stops, matches at 4 and 1, time equal only at 1: index 4 is recorded, then
     * 1 is returned.
     */
    private int findTrainIndex(HLibTrainHandle trainHandle, boolean dep, HLibLocation startLoc, HLibTime firstStopDep) {
        HLibTrain train = new HLibTrain(trainHandle);
        int size = train.e();
        int i = size - 1;
        if (dep) {
            return i;
        }
        int result = i;
        for (int j = i; j >= 0; j--) {
            boolean likelyFirstStop = false;
            HLibTime t = train.i(j).c(0);
            if (train.i(j).b().d() == startLoc.d()) {
                likelyFirstStop = true;
            }
            if (likelyFirstStop && HafasTimes.isSameTime(firstStopDep, t)) {
                return j;
            }
            if (likelyFirstStop) {
                result = j;
            }
        }
        return result;
    }

    /**
     * Builds a one-leg Journey for a board entry. buildTrainSection receives destLoc, not
     * startLoc, as the location to match stops against. When the train's HLibDate passes e(), the
     * entry date becomes that date plus the leg's start-time day offset; otherwise searchedTime's
     * date is kept. Example: train date D with offset 1 gives D+1, and reduceOffset(1) is applied
     * to the leg.
     */
    private Journey buildStationBoardEntry(HLibTrainHandle trainHandle, LocalDateTime searchedTime, boolean dep, HLibLocation startLoc, HLibLocation destLoc, HLibTime startTime) {
        StationNameFormatter stationNameFormatter = new StationNameFormatter();

        TrainJourney section = buildTrainSection(trainHandle, dep, destLoc, startTime);

        HDate searchedDate = HafasDates.toHDate(searchedTime.toLocalDate());
        HLibDate hafasTrainDate = new HLibTrain(trainHandle).h();
        if (hafasTrainDate.e()) {
            LocalDate trainDate = HafasDates.toLocalDate(hafasTrainDate);
            if (section.hasStartTime()) {
                int dayOffset = section.getStartTime().getOffset();
                // An offset of zero or less still shifts the date, but the leg's times are left
                // alone.
                if (dayOffset > 0) {
                    section.reduceOffset(dayOffset);
                }
                trainDate = trainDate.plusDays(dayOffset);
            } else {
                Timber.w("Item without startTime: %s", section.getOriginName());
            }
            searchedDate = HafasDates.toHDate(trainDate);
        }

        // the board's own station is the origin on departure boards, otherwise the destination
        return Journey.newJourney(
                searchedDate,
                dep ? stationNameFormatter.toStation(startLoc) : section.getFirstStop(),
                dep ? section.getLastStop() : stationNameFormatter.toStation(startLoc),
                null,
                Arrays.asList(section));
    }

    /**
     * Converts each section in order. Origin, destination and via come from the kernel's current
     * request rather than from the connection; via is set only when that location's g() is true.
     */
    private Journey buildConnection(HLibConnection c) {
        StationNameFormatter stationNameFormatter = new StationNameFormatter();
        List<TrainJourney> trips = new ArrayList<>();
        for (int i = 0; i < c.c(); ++i) {
            trips.add(buildSection(c.a(i)));
        }
        HLibConnectionRequest currentRequest = HLibHafasKernel.d();
        HLibLocation hLibOrigin = currentRequest.a(0);
        HLibLocation hLibDestination = currentRequest.a(1);
        HLibLocation hLibVia = currentRequest.a(2);
        boolean hasVia = hLibVia.g();

        HLibDate connectionDate = c.b();
        return Journey.newJourney(new HDate(connectionDate.b(), connectionDate.c(), connectionDate.d())
                , stationNameFormatter.toStation(hLibOrigin)
                , stationNameFormatter.toStation(hLibDestination)
                , hasVia ? stationNameFormatter.toStation(hLibVia) : null
                , trips);
    }

    /**
     * Turns one connection section into a TrainJourney. Only type 2 lists every stop with its
     * times; other types list just their two end stations. Types 0, 1 and any other type get a
     * fixed product category, while type 2 reads its category from the train.
     */
    private TrainJourney buildSection(HLibConSection s) {
        StationNameFormatter stationNameFormatter = new StationNameFormatter();
        List<Station> passedStations = new ArrayList<>();
        List<Stop> stops = new ArrayList<>();
        int type = s.i();
        boolean enhancedStopInfo = type == 2;

        if (enhancedStopInfo) {
            // A stop with neither time is still listed as a passed station but gets no Stop, so
            // Stop indices follow station positions and can have gaps.
            for (int i = 0; i < s.f(); i++) {
                passedStations.add(stationNameFormatter.toStation(s.g(i).b()));

                boolean hasArrival = s.g(i).a(0);
                boolean hasDepartture = s.g(i).a(1);
                if (hasArrival || hasDepartture) {
                    TimeOfDay arrivalTime = null;
                    if (hasArrival) {
                        HLibTime hlt = s.g(i).c(0);
                        arrivalTime = new TimeOfDay(hlt.c(), hlt.d(), hlt.e());
                    }
                    TimeOfDay departuretime = null;
                    if (hasDepartture) {
                        HLibTime hlt = s.g(i).c(1);
                        departuretime = new TimeOfDay(hlt.c(), hlt.d(), hlt.e());
                    }
                    stops.add(new Stop(i, arrivalTime, departuretime));
                }
            }
        } else {
            HLibLocation hLibLocation = s.b().b();
            passedStations.add(stationNameFormatter.toStation(hLibLocation));
            hLibLocation = s.a().b();
            passedStations.add(stationNameFormatter.toStation(hLibLocation));
        }
        // These three times are read for every type, including sections that have no per-stop
        // details.
        HLibTime departureTime = s.b().c(1);
        HLibTime arrivalTime = s.a().c(0);
        HLibTime duration = s.c();
        HLibTrainHandle trainHandle;
        int productCategory;

        switch (type) {
            case 0:
                productCategory = 128;
                break;
            case 1:
                productCategory = 16;
                break;
            case 2:
                trainHandle = s.h();
                productCategory = productCategory(trainHandle);
                break;
            default:
                productCategory = 32;
                break;
        }

        // Defaults used when s.h().c() is false: name "-", no operator and no train info.
        String name = "-";
        String operatorName = null;
        StationData trainInfo = null;
        trainHandle = s.h();
        if (trainHandle.c()) {
            HLibTrain train = new HLibTrain(trainHandle);
            name = train.c(0, 0).a(2);
            operatorName = train.f(0).a(2);
            trainInfo = buildSectionStops(s, stationNameFormatter);
        }

        String destinationName;
        List<String> trainTypeIds = new ArrayList<>();
        Map<String, String> trainAttributes = new HashMap<>();
        // Collects distinct type ids in first-seen order and maps each id to its last non-blank
        // attribute. Entries with a blank attribute are skipped entirely, so their id is not
        // added. Example: (A,"x"), (B," "), (A,"y") gives ids [A] and A→"y".
        for (int i = 0; i < s.e(0); i++) {
            final String trainTypeId = s.d(0, i).a().a().a(2);
            final String trainAttribute = s.d(0, i).a().b().a(2);
            if (TextUtils.isEmpty(trainAttribute.trim())) {
                continue;
            }
            if (!trainTypeIds.contains(trainTypeId)) {
                trainTypeIds.add(trainTypeId);
            }
            trainAttributes.put(trainTypeId, trainAttribute);
        }

        // The destination is the last stop's station name, or "-" when there is no train or it has
        // no stops.
        if (s.h().c()) {
            HLibTrain train = new HLibTrain(s.h());
            int length = train.e();
            if (length > 0) {
                HLibLocation hLibLocation = new HLibTrain(s.h()).i(length - 1).b();
                StationNameFormatter formatter = new StationNameFormatter();
                Station st = formatter.toStation(hLibLocation);
                destinationName = st.getName();
            } else {
                destinationName = "-";
            }
        } else {
            destinationName = "-";
        }

        TrainJourney section = new TrainJourney(name, new TimeOfDay(departureTime.c(), departureTime.d(), departureTime.e()),
                new TimeOfDay(arrivalTime.c(), arrivalTime.d(), arrivalTime.e()),
                new TimeOfDay(duration.c(), duration.d(), duration.e()),
                trainTypeIds,
                ImmutableMap.<String, String>builder().putAll(trainAttributes).build(),
                passedStations,
                productCategory,
                destinationName,
                stops,
                false,
                operatorName
        );
        section.setTrainInfo(trainInfo);

        return section;
    }

    /**
     * Builds the board leg from the whole train run. trainInfo keeps all stops, while the leg's
     * stations and stops cover only indices fpa to fpe, with Stop indices renumbered from 0 at
     * fpa. Example: fpa 2 and fpe 5 keep stations 2 to 5, and the stop at index 3 becomes Stop 1.
     */
    private TrainJourney buildTrainSection(HLibTrainHandle trainHandle, boolean dep, HLibLocation startLocation, HLibTime startTime) {
        StationNameFormatter stationNameFormatter = new StationNameFormatter();

        List<Station> allPassedStations = new ArrayList<>();
        List<Station> searchPassedStations = new ArrayList<>();

        List<Stop> allstops = new ArrayList<>();
        List<Stop> searchstops = new ArrayList<>();

        int fpa = findFirstStopIndex(trainHandle, dep, startLocation, startTime);
        int fpe = findTrainIndex(trainHandle, dep, startLocation, startTime);

        HLibTrain train = new HLibTrain(trainHandle);
        int size = train.e();

        for (int i = 0; i < size; i++) {
            HLibBasicStop stop = train.i(i);
            Station station = stationNameFormatter.toStation(stop.b());

            allPassedStations.add(station);

            if (i >= fpa && i <= fpe) {
                searchPassedStations.add(station);
            }

            boolean hasArrival = stop.a(0);
            boolean hasDeparture = stop.a(1);
            if (hasArrival || hasDeparture) {
                TimeOfDay arrivalTime = null;
                if (hasArrival) {
                    HLibTime hlt = stop.c(0);
                    arrivalTime = new TimeOfDay(hlt.c(), hlt.d(), hlt.e());
                }
                TimeOfDay departutetime = null;
                if (hasDeparture) {
                    HLibTime hlt = stop.c(1);
                    departutetime = new TimeOfDay(hlt.c(), hlt.d(), hlt.e());
                }
                allstops.add(new Stop(i, arrivalTime, departutetime));
                if (i >= fpa && i <= fpe) {
                    searchstops.add(new Stop(i - fpa, arrivalTime, departutetime));
                }
            }
        }

        HLibBasicStop stopA = train.i(fpa);
        HLibBasicStop stopE = train.i(fpe);

        // The shown start is slot 1 of the stop at fpa, and the shown end is slot 0 of the stop at
        // fpe. Each is null when that slot is absent, and the duration needs both.
        boolean hasArrival = stopA.a(1);
        HLibTime startTimeToShow = null;
        if (hasArrival) {
            startTimeToShow = stopA.c(1);
        }

        boolean hasDeparture = stopE.a(0);
        HLibTime destinationTimeToShow = null;
        if (hasDeparture) {
            destinationTimeToShow = stopE.c(0);
        }

        int productCategory = productCategory(trainHandle);

        String trainNumber = train.c(0, 0).a(2);
        String operatorName = train.f(0).a(2);

        StationData trainInfo = new StationData(allPassedStations, allstops);
        List<String> trainTypeIds = new ArrayList<>();
        Map<String, String> trainAttributes = new HashMap<>();
        // Same id and attribute collection as in buildSection, read from the train's own lists.
        for (int i = 0; i < train.d(); i++) {
            final String trainTypeId = train.a(i).a(2);
            final String trainAttribute = train.b(i).a(2);
            if (TextUtils.isEmpty(trainAttribute.trim())) {
                continue;
            }
            if (!trainTypeIds.contains(trainTypeId)) {
                trainTypeIds.add(trainTypeId);
            }
            trainAttributes.put(trainTypeId, trainAttribute);
        }
        // Taken from the train's last stop, whatever fpe is.
        String destinationName = allPassedStations.get(allPassedStations.size() - 1).getName();

        TimeOfDay startTimeToShowTod = hasArrival ? new TimeOfDay(startTimeToShow.c(), startTimeToShow.d(), startTimeToShow.e()) : null;
        TimeOfDay destinationTimeToShowTod = hasDeparture ? new TimeOfDay(destinationTimeToShow.c(), destinationTimeToShow.d(), destinationTimeToShow.e()) : null;
        TimeOfDay duration = (hasArrival && hasDeparture) ? HafasTimes.durationBetween(startTimeToShowTod, destinationTimeToShowTod) : null;

        TrainJourney trainJourney = new TrainJourney(
                trainNumber,
                startTimeToShowTod,
                destinationTimeToShowTod,
                duration,
                trainTypeIds,
                ImmutableMap.<String, String>builder().putAll(trainAttributes).build(),
                searchPassedStations,
                productCategory,
                destinationName,
                searchstops,
                false,
                operatorName
        );
        trainJourney.setTrainInfo(trainInfo);

        return trainJourney;

    }

    /**
     * On arrival boards this returns 0. On departure boards it scans forward for stops whose
     * b().d() equals origin.d(). The first such stop whose c(1) time equals startTime wins;
     * failing that, the highest-indexed match wins, and failing that, 0. Example: matches at 1 and
     * 4 with no time equal gives 4.
     */
    private int findFirstStopIndex(HLibTrainHandle trainHandle, boolean dep, HLibLocation origin, HLibTime startTime) {
        HLibTrain train = new HLibTrain(trainHandle);
        int size = train.e();
        int i = 0;
        if (!dep) {
            return i;
        }
        int result = i;
        for (int j = i; j < size; j++) {
            boolean likelyFirstStop = false;
            HLibBasicStop bs = train.i(j);
            HLibTime t = bs.c(1);
            if (bs.b().d() == origin.d()) {
                likelyFirstStop = true;
            }
            if (likelyFirstStop && HafasTimes.isSameTime(startTime, t)) {
                return j;
            }
            if (likelyFirstStop) {
                result = j;
            }
        }
        return result;
    }

    /**
     * Builds one Journey per board entry in kernel order. The board's a() location and f() flag
     * are read again for each entry. a() is called on all four per-entry values only after
     * buildStationBoardEntry returns.
     */
    private List<Journey> buildStationBoardEntries(LocalDateTime searchedTime, HLibStationBoardResult hLibStationBoardResult) {
        List<Journey> entries = new ArrayList<>();
        for (int i = 0; i < hLibStationBoardResult.b(); ++i) {
            HLibTrainHandle trainHandle = hLibStationBoardResult.e(i);
            HLibLocation startLoc = hLibStationBoardResult.a();
            HLibLocation destLoc = hLibStationBoardResult.c(i);
            HLibTime startTime = hLibStationBoardResult.d(i);
            entries.add(buildStationBoardEntry(trainHandle, searchedTime, hLibStationBoardResult.f(), startLoc, destLoc, startTime));
            trainHandle.a();
            startLoc.a();
            destLoc.a();
            startTime.a();
        }

        return entries;
    }

    /**
     * Lists the full stops of the section's train, built the same way as trainInfo in
     * buildTrainSection; only called when s.h().c() is true.
     */
    private StationData buildSectionStops(HLibConSection s, StationNameFormatter stationNameFormatter) {
        List<Station> allPassedStations = new ArrayList<>();
        List<Stop> allstops = new ArrayList<>();

        HLibTrain train = new HLibTrain(s.h());
        int size = train.e();

        for (int i = 0; i < size; i++) {
            HLibBasicStop stop = train.i(i);
            Station station = stationNameFormatter.toStation(stop.b());

            allPassedStations.add(station);

            boolean hasArrival = stop.a(0);
            boolean hasDeparture = stop.a(1);
            if (hasArrival || hasDeparture) {
                TimeOfDay arrivalTime = null;
                if (hasArrival) {
                    HLibTime hlt = stop.c(0);
                    arrivalTime = new TimeOfDay(hlt.c(), hlt.d(), hlt.e());
                }
                TimeOfDay departutetime = null;
                if (hasDeparture) {
                    HLibTime hlt = stop.c(1);
                    departutetime = new TimeOfDay(hlt.c(), hlt.d(), hlt.e());
                }
                allstops.add(new Stop(i, arrivalTime, departutetime));
            }
        }

        return new StationData(allPassedStations, allstops);
    }

    /**
     * Tests the g(-1, -1) flags in a fixed order and returns the number for the first
     * HafasConstants group present. It returns 32 when j() is false or no tested bit is set.
     * Example: flags with both the minTransferCount and bikeFlag bits give 4, because that test
     * comes first.
     */
    private int productCategory(HLibTrainHandle t) {
        int flags;
        HLibTrain train = new HLibTrain(t);
        if (!train.j()) {
            return 32;
        }
        flags = train.g(-1, -1);
        if ((flags & (HafasConstants.maxTransferTimeHours | HafasConstants.maxSearchDepth)) != 0) {
            return 2;
        }
        if ((flags & HafasConstants.minTransferCount) != 0) {
            return 4;
        }
        if ((flags & HafasConstants.maxResults) != 0) {
            return 8;
        }
        if ((flags & HafasConstants.defaultTransportFlags) != 0) {
            return 256;
        }
        if ((flags & HafasConstants.bikeFlag) != 0) {
            return 1024;
        }
        if ((flags & HafasConstants.sleeperFlag) != 0) {
            return 512;
        }
        if ((flags & HafasConstants.reservationFlag) != 0) {
            return 2048;
        }
        return 32;
    }

    /**
     * Legs with hasSpecialType() are skipped. Every other leg must satisfy sharesAttributes
     * against suburbanProductCodes, so a journey with no legs, or only special ones, passes.
     */
    private boolean allSectionsReachable(Journey connection) {
        for (TrainJourney section : connection.getJourneyLegs()) {
            if (section.hasSpecialType()) {
                continue;
            }
            if (!LegAttributesKt.sharesAttributes(section.getAttributeCodes(), HafasConstants.suburbanProductCodes)) {
                return false;
            }
        }
        return true;
    }
}
