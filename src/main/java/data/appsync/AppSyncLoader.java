/*
 * Runs a one-off pass migration when the preferences report a pending schema upgrade. It clears
 * passes, reads travel passes from the AppSync cache only, saves each ticket group through the
 * item repository, and then marks the schema version. Errors while clearing or copying are
 * swallowed, so the version is marked even when the copy fails.
 */
package data.appsync;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import app.preferences.MigrationPreferences;

import app.model.booking.TicketGroup;

public class AppSyncLoader {

    private MigrationPreferences store;
    private DelegatingTicketRepository appSync;
    private DelegatingItemRepository converter;

    public AppSyncLoader(DelegatingTicketRepository appSync, MigrationPreferences store, DelegatingItemRepository converter) {
        this.appSync = appSync;
        this.store = store;
        this.converter = converter;
    }

    /**
     * Emits the group only after its save completes, so a save error ends the copy early and
     * reaches the outer onErrorComplete.
     */
    private ObservableSource convert(TicketGroup ticketGroup) {
        return converter.saveStationGroup(ticketGroup).andThen(Observable.just(ticketGroup));
    }

    private void clearStore(CompletableEmitter emitter) {
        store.setSchemaVersion();
        emitter.onComplete();
    }

    private Completable fetchRemote() {
        // toList followed by ignoreElement makes the Completable finish only after every group has
        // been saved.
        return appSync.clearPasses()
                .onErrorComplete()
                .andThen(appSync.getTravelPasses(AppSyncResponseFetchers.CACHE_ONLY)
                .toObservable()
                .flatMapIterable(list -> list)
                .flatMap(this::convert)
                .toList()
                .ignoreElement()
                .onErrorComplete());
    }

    private Completable clearOnCompletion() {
        // Completable.create defers setSchemaVersion until subscription, so it runs only after
        // fetchRemote has completed.
        return Completable.create(this::clearStore);
    }

    public Completable load() {
        if (store.needsSchemaUpgrade()) {
            return fetchRemote().andThen(clearOnCompletion());
        }
        return Completable.complete();
    }
}
