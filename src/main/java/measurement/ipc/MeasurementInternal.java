/*
 * Interface for logging events and reading app details and user properties; origin, name and
 * Bundle extras are its common arguments.
 */
package measurement.ipc;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementInternal {

    void beginAdUnitSession(String adUnitId);

    List getConditionalUserProperties(String name, String prefix);

    String getAppId();

    String getAppName();

    String getAppVersion();

    String getOrigin();

    int getMaxUserProperties(String origin);

    long getTimestamp();

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void setDefaultEventParameters(Bundle extras);

    void logEvent(String origin, String name, Bundle extras);
    /**
     * Has the same parameters as logEvent, so the two are told apart only by name.
     */
    void logEventInternal(String origin, String name, Bundle extras);

    void endAdUnitSession(String adUnitId);
}
