package app.values;

/** Two coordinates animated in mirror: one forward, one in reverse. */
public class DualCoordinateValue {
    private int forwardCoordinate;
    private int reverseCoordinate;

    public void setForwardCoordinate(int forwardCoordinate) {
        this.forwardCoordinate = forwardCoordinate;
    }

    public void setReverseCoordinate(int reverseCoordinate) {
        this.reverseCoordinate = reverseCoordinate;
    }
}
