/*
 * Holds one screen state for the leg detail view. It is either a leg with its travel date and
 * available set to true, or an empty state with available false and a null journey and date.
 * Consumers must check isAvailable before reading the getters.
 */
package app.journey.ui;

import app.travel.TrainJourney;

import org.threeten.bp.LocalDate;

public class JourneyDetailState {

  private TrainJourney journey;

  private LocalDate date;

  private boolean available;

  public JourneyDetailState(TrainJourney journey, LocalDate date) {
    this.journey = journey;
    this.date = date;
    available = true;
  }

  public JourneyDetailState() {
    available = false;
  }

  public static JourneyDetailState empty() {
    return new JourneyDetailState();
  }

  public static JourneyDetailState of(TrainJourney journey, LocalDate date) {
    return new JourneyDetailState(journey, date);
  }

  public LocalDate getDate() {
    return date;
  }

  public TrainJourney getJourney() {
    return journey;
  }

  public boolean isAvailable() {
    return available;
  }
}
