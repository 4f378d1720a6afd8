/*
 * Holds one trip's date, endpoints, integer type, raw JSON and legs exactly as passed in. The
 * constructor keeps the caller's list reference, so later changes to that legs list show through
 * getLegs.
 */
package travel;

import java.util.List;

public class Trip {
    private String date;
    private String from;
    private String to;
    private int type;
    private String infoJson;
    private List<Leg> legs;


    public Trip(final String date, final String from, final String to, final int type, final String infoJson, final List<Leg> legs) {
        this.date = date;
        this.from = from;
        this.to = to;
        this.type = type;
        this.infoJson = infoJson;
        this.legs = legs;
    }

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public String getTo() {
        return to;
    }

    public int getType() {
        return type;
    }
}
