/*
 * Wraps a nested data object holding a device key and returns it, or null when data is absent.
 */
package nl.obrorex.eurail.data.source.remote.network.models;

public class DeviceKeyModel {

    private Data data;

    public String getDeviceKey() {
        if (data != null) {
            return data.deviceKey;
        }
        return null;
    }


    class Data {
        String deviceKey;
    }

}
