/*
 * Callback taking an event's origin, name, extras Bundle and a long timestamp.
 */
package measurement.ipc;

import android.os.Bundle;

public interface EventListener {

    void onEvent(String origin, String name, Bundle extras, long timestamp);
}
