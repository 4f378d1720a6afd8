package app.values;

/** The two animated ends of a range. */
public class RangeValue {
    private int rangeStart;
    private int rangeEnd;

    public void setRangeStart(int rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(int rangeEnd) {
        this.rangeEnd = rangeEnd;
    }
}
