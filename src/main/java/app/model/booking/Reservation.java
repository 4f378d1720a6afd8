/*
 * Describes a booking by its id, date and code, plus a list of Trip segments that can be replaced
 * after construction. Equality and hashCode use id only.
 */
package app.model.booking;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

public class Reservation {
  private final String id;
  private final LocalDate date;
  private final String code;

  /**
   * The three-argument constructor leaves this null, and the date-and-code constructor sets it to
   * an empty list. getSegments and getTravels both read this one field, and both setters write it.
   */
  private List<Trip> segments;

  public Reservation(String id, LocalDate date, String code) {
    this.id = id;
    this.date = date;
    this.code = code;
  }

  public LocalDate getDate() {
    return date;
  }

  public OffsetDateTime getDateTime() {
    return cl.DateUtils.toOffsetDateTime(date);
  }

  public List<Trip> getSegments() {
    return segments;
  }

  public String getCode() {
    return code;
  }

  public void setSegments(List<Trip> segments) {
    this.segments = segments;
  }

  public List<Trip> getTravels() {
    return segments;
  }

  public void setTravels(List<Trip> travels) {
    this.segments = travels;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Reservation other = (Reservation) o;
    return Objects.equals(id, other.id);
  }

  @Override public int hashCode() {
    return Objects.hash(id);
  }

  public Reservation(LocalDate date, String code) {
    // The id is the date's ISO text. Two reservations built this way on the same date are
    // therefore equal, whatever their codes.
    this.id = date.toString();
    this.date = date;
    this.code = code;

    segments = Collections.emptyList();
  }
}
