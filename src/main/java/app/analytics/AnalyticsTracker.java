/*
 * Records analytics events to Firebase Analytics, gated by a boolean in the default shared
 * preferences that enableTracking and disableTracking write and that reads as on until first
 * written. The event methods check that flag, obtain the FirebaseAnalytics instance on first use,
 * may add a NetworkStatus integer from the network helper, and then log. The context, networkState
 * and userPropertyTracker fields are package-visible and set after construction by
 * AnalyticsTrackerInjector, so all three must be in place before any method runs. setGlobalOutage
 * keeps an outage string in the same preferences and passes changes on to userPropertyTracker.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.network.graphql.NetworkUtils;
import app.ui2.Logger;
import eu.interrail.tortevia.R;

import java.util.Map;

public class AnalyticsTracker {

    private FirebaseAnalytics firebaseAnalytics;

    Context context;

    NetworkUtils networkState;

    UserPropertyTracker userPropertyTracker;

    /**
     * Wi-Fi is checked first, so with both Wi-Fi and mobile data connected the result is 1; 2
     * means mobile data only and 0 neither.
     */
    private int getNetworkStatus() {
        if(networkState.isWifiConnected()) {
            return 1;
        }
        else if(networkState.isMobileDataConnected()) {
            return 2;
        }
        return 0;
    }

    private SharedPreferences getPreferences() {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * The field starts null, and every path that calls firebaseAnalytics.logEvent calls this
     * first.
     */
    private void initFirebase() {
        if (this.firebaseAnalytics == null) {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        }
    }

    /**
     * Shared by trackEvent and trackEventWithNetworkStatus. With trackNetwork false the bundle
     * stays null, so the Firebase event carries no parameters.
     */
    private void logEvent(String eventName, boolean trackNetwork) {
        if (isTrackingEnabled()) {
            AnalyticsLogger.logEvent(eventName);
            initFirebase();
            Bundle bundle = null;
            if(trackNetwork) {
                bundle = new Bundle();
                bundle.putInt("NetworkStatus", getNetworkStatus());
            }
            this.firebaseAnalytics.logEvent(eventName, bundle);
        }
        // Runs even when tracking is disabled, so the event name reaches Logger.infoToCloud in
        // every case.
        Logger.infoToCloud(eventName);

    }

    private void saveStatisticsPreference(boolean value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(this.context.getString(R.string.preference_share_statistics_key), value);
        edit.apply();
    }

    public void disableTracking() {
        Logger.info("Tracking disabled");
        saveStatisticsPreference(false);
    }

    public void enableTracking() {
        Logger.info("Tracking enabled");
        saveStatisticsPreference(true);
    }

    /**
     * The default of true means a key that was never written counts as enabled.
     */
    public boolean isTrackingEnabled() {
        return getPreferences().getBoolean(this.context.getString(R.string.preference_share_statistics_key), true);
    }

    public void trackEvent(String eventName) {
        logEvent(eventName, false);
    }

    /**
     * The NetworkStatus entry is added to the caller's own bundle. This path calls neither
     * AnalyticsLogger nor Logger.infoToCloud.
     */
    public void trackEventWithBundle(String eventName, Bundle bundle, boolean trackNetwork) {
        if (isTrackingEnabled()) {
            if(trackNetwork) {
                bundle.putInt("NetworkStatus", getNetworkStatus());
            }
            initFirebase();
            this.firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public void trackEventWithParams(String eventName, Map<String, String> map) {
        if (isTrackingEnabled()) {
            AnalyticsLogger.logWithParams(eventName, map);
            initFirebase();
            Bundle bundle = new Bundle();
            // Each map entry becomes a string parameter under the same key; an empty map logs the
            // event with an empty bundle.
            for (Map.Entry<String, String> next : map.entrySet()) {
                bundle.putString(next.getKey(), next.getValue());
            }
            this.firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public void trackEventWithNetworkStatus(String eventName) {
        logEvent(eventName, true);
    }

    /**
     * A null outage clears the stored value, and a different value replaces it. userPropertyTracker is
     * called only when the stored value actually changed, and it receives null after a clear.
     */
    public void setGlobalOutage(String outage) {
        SharedPreferences.Editor edit = getPreferences().edit();
        String str = "globalOutage";
        // A missing key reads as an empty string, so on fresh preferences an outage of "" equals
        // the old value and the method returns without storing anything or calling
        // userPropertyTracker.
        String oldOutage = getPreferences().getString(str, "");
        if (outage == null) {
            if (!oldOutage.isEmpty()) {
                edit.remove(str).apply();
            } else {
                return;
            }
        } else if (!oldOutage.equals(outage)) {
            edit.putString(str, outage).apply();
        } else {
            return;
        }
        this.userPropertyTracker.setTravelDays(outage);
    }

    /**
     * Only calls userPropertyTracker.trackBrand; no stored preference changes.
     */
    public void refreshOutage() {
        this.userPropertyTracker.trackBrand();
    }
}
