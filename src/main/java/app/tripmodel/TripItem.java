/*
 * Immutable holder for a trip row's name, date and code, plus its selected and enabled flags, all
 * set once by the constructor.
 */
package app.tripmodel;

public class TripItem {
  public final String name;
  public final String date;
  public final String code;
  public final boolean selected;
  public final boolean enabled;

  public TripItem(String name, String date, String code, boolean selected, boolean enabled) {
    this.name = name;
    this.date = date;
    this.code = code;
    this.selected = selected;
    this.enabled = enabled;
  }
}
