/*
 * Wraps a nested data object and returns its id, or null when that object is absent.
 */
package nl.obrorex.eurail.data.source.models;

public class IdentifiedModel {
    private Data data;

    public String getId() {
        if (data != null) {
            return data.id;
        }
        return null;
    }

    class Data {
        String id;
    }

}
