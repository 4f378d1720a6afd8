package app.ticket;

import android.content.Context;

import app.preferences.SyncTimestamps;

import io.reactivex.Completable;

/**
 * The benefits kept for the passes: PassRefRepository clears them when the passes are gone or the
 * first one comes in. Clearing drops the stored benefits sync time, so the next update check
 * downloads the benefits again.
 */
public class BenefitCacheClearer {

    private final Context context;

    public BenefitCacheClearer(Context context) {
        this.context = context;
    }

    public Completable clearCache() {
        return Completable.fromAction(() -> new SyncTimestamps(context).setBenefitsSyncTime(0));
    }
}
