/*
 * Tracks device connectivity through ConnectivityManager and exposes it three ways: boolean checks
 * read fresh on each call, a NetworkStatus snapshot, and a LiveData that a default-network
 * callback keeps current. The LiveData is seeded with the state at construction, and refresh posts
 * only when a newly read state differs from the held value. A separate flag records whether the
 * offline toast has been shown; wasOfflineToastShown reads and sets it in one call, and reset
 * clears it.
 */
package app.network.graphql;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Connectivity of the device, read from ConnectivityManager, and whether the offline toast has
 * been shown since the last reset.
 */
public class NetworkUtils {

    public enum NetworkState {
        CONNECTED,
        DISCONNECTED
    }

    /** A snapshot of the connectivity, as read by getNetworkState(). */
    public static class NetworkStatus {
        public final NetworkState state;

        NetworkStatus(NetworkState state) {
            this.state = state;
        }
    }

    private final ConnectivityManager connectivityManager;
    private final MutableLiveData<NetworkState> liveNetworkState;
    private boolean offlineToastShown;

    public NetworkUtils(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeding with the current state gives observers a value at once and gives refresh a
        // non-null value to compare against from the start.
        liveNetworkState = new MutableLiveData<>(currentState());
        // onAvailable and onLost both just call refresh, which reads the active network again
        // instead of using the Network argument.
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                refresh();
            }

            @Override
            public void onLost(Network network) {
                refresh();
            }
        });
    }

    private NetworkState currentState() {
        return isConnected() ? NetworkState.CONNECTED : NetworkState.DISCONNECTED;
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isOnline() {
        return isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobileDataConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public NetworkStatus getNetworkState() {
        return new NetworkStatus(currentState());
    }

    public LiveData<NetworkState> getLiveNetworkState() {
        return liveNetworkState;
    }

    public LiveData<NetworkState> networkStateChanges() {
        return liveNetworkState;
    }

    /** Reads the connectivity again and posts it when it changed. */
    public void refresh() {
        NetworkState state = currentState();
        // Enum constants compare by identity, so an unchanged state posts nothing. postValue lets
        // this run from the network callback's thread, which need not be the main thread.
        if (state != liveNetworkState.getValue()) {
            liveNetworkState.postValue(state);
        }
    }

    /** Records that the offline toast was shown (or dismissed). */
    public void dismiss() {
        offlineToastShown = true;
    }

    public boolean isDismissed() {
        return offlineToastShown;
    }

    /** Whether the offline toast was shown before; records that it is shown now. */
    public boolean wasOfflineToastShown() {
        // Example: after reset, the first call returns false and every later call returns true
        // until reset runs again.
        boolean shown = offlineToastShown;
        offlineToastShown = true;
        return shown;
    }

    public void reset() {
        offlineToastShown = false;
    }
}
