/*
 * Contract for fetching an installation ID and an InstallationTokenResult, each delivered
 * asynchronously as a Task.
 */
package firebase.installations;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

public interface InstallationIdProvider {
    Task<String> getId();
    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
