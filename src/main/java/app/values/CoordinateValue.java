package app.values;

/** One animated coordinate. */
public class CoordinateValue {
    private int coordinate;

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }
}
