/*
 * Holds one leg's raw JSON and its sort position. getInfo parses that JSON with a new Gson into a
 * TrainJourney on every call, so each call returns a fresh object and malformed JSON throws at
 * that point.
 */
package travel;

import com.google.gson.Gson;

import app.travel.TrainJourney;

public class Leg {
    private String infoJson;
    private int sortOrder;

    public Leg(String infoJson, int sortOrder) {
        this.infoJson = infoJson;
        this.sortOrder = sortOrder;
    }

    private TrainJourney parseInfo(String infoJson) {
        return new Gson().fromJson(infoJson, TrainJourney.class);
    }

    public TrainJourney getInfo() {
        return parseInfo(infoJson);
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
