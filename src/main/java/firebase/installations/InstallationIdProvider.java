package firebase.installations;

import com.google.firebase.installations.g_2;

import f7.i_2;

public interface InstallationIdProvider {
    i_2<String> getId();
    /**
     * forceRefresh lets the caller ask for a refreshed token.
     */
    i_2<g_2> getToken(boolean forceRefresh);
}
