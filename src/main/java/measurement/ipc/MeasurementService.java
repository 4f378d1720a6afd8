/*
 * Binder interface, since it extends IInterface, whose calls mostly carry a ga_2 as their last
 * argument, while getUserPropertiesFiltered, getEventBytes, logEventAtTimestamp,
 * logEventWithOrigin and getConditionalUserProperties take an appId string instead.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.ga_2;
import com.google.android.gms.measurement.internal.x9_2;

import java.util.List;

public interface MeasurementService extends IInterface
{
    void registerTrigger(x9_2 trigger, ga_2 appInfo);

    void logEventData(com.google.android.gms.measurement.internal.v_2 event, ga_2 appInfo);

    void resetAnalyticsData(ga_2 appInfo);

    void registerEventListener(com.google.android.gms.measurement.internal.d_2 listener, ga_2 appInfo);

    void startSession(ga_2 appInfo);

    void setDefaultEventParams(Bundle params, ga_2 appInfo);

    List getEventsForApp(String origin, String name, ga_2 appInfo);

    List getUserPropertiesFiltered(String appId, String origin, String name, boolean includeInternal);

    /**
     * Takes only the d_2 that was passed to registerEventListener, without the ga_2 used there.
     */
    void unregisterEventListener(com.google.android.gms.measurement.internal.d_2 listener);

    List getAllUserProperties(ga_2 appInfo, boolean includeInternal);

    /**
     * Unlike logEventData, pairs the v_2 with an appId string and returns bytes.
     */
    byte[] getEventBytes(com.google.android.gms.measurement.internal.v_2 event, String appId);

    /**
     * The timestamp comes first here, unlike EventListener.onEvent where it is last.
     */
    void logEventAtTimestamp(long timestamp, String name, String value, String appId);

    String getAppInstanceId(ga_2 appInfo);

    void logEventWithOrigin(com.google.android.gms.measurement.internal.v_2 event, String appId, String origin);

    List getConditionalUserProperties(String appId, String origin, String name);

    void uploadBatches(ga_2 appInfo);

    List getUserPropertiesForName(String origin, String name, boolean includeInternal, ga_2 appInfo);

    void clearConditionalUserProperties(ga_2 appInfo);
}
