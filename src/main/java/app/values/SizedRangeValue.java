package app.values;

/** A range whose size is animated too. */
public class SizedRangeValue extends RangeValue {
    private int size;

    public void setSize(int size) {
        this.size = size;
    }
}
