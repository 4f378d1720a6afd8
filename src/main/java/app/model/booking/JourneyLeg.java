/*
 * Holds one leg of a journey: its id, position index, schedule and display data. It also has two
 * mutable flags, active and checkedIn, that callers change after construction.
 */
package app.model.booking;

import java.util.Objects;

import com.google.gson.Gson;

import app.travel.TrainJourney;

public class JourneyLeg {
  private String id;
  private int index;
  private TrainJourney schedule;

  private boolean active;
  private String name;
  private String code;
  private int order;

  /**
   * The constructor does not set this flag, so every new leg starts as not checked in until
   * setCheckedIn is called.
   */
  private boolean checkedIn;

  public JourneyLeg(String id, int index, TrainJourney schedule, boolean active, String name, String code, int order) {
    this.id = id;
    this.index = index;
    this.schedule = schedule;
    this.active = active;
    this.name = name;
    this.code = code;
    this.order = order;
  }

  public String getScheduleJson() {
    Gson gson = new Gson();
    // Returns an empty string instead of JSON text when there is no schedule.
    return schedule != null ? gson.toJson(schedule) : "";
  }

  public String getId() {
    return id;
  }

  public TrainJourney getSchedule() {
    return schedule;
  }

  public int getIndex() {
    return index;
  }

  public String getName() {
    return name;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    JourneyLeg other = (JourneyLeg) o;
    // Equality and hashCode use id alone. Two legs with the same id but different schedules or
    // flags count as equal in sets and maps.
    return Objects.equals(id, other.id);
  }

  public String getCode() {
    return code;
  }

  public int getOrder() {
    return order;
  }

  public boolean isActive() {
    return active;
  }

  @Override public int hashCode() {
    return Objects.hash(id);
  }

  public boolean isCheckedIn() {
    return checkedIn;
  }

  public boolean isCompleted() {
    // Needs a schedule: a leg built with a null schedule throws NullPointerException here and in
    // activate.
    return schedule.isPast();
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void activate(boolean active, boolean separateTicket) {
    this.active = active;
    getSchedule().setSeparateTicket(separateTicket);
  }

  public void setCheckedIn(boolean checkedIn) {
    this.checkedIn = checkedIn;
  }
}
