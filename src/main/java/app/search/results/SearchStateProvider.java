/*
 * Supplies StationBoardFragment instances for Dagger, creating a new fragment on each get() call.
 */
package app.search.results;

import dagger.internal.Factory;

public final class SearchStateProvider implements Factory<StationBoardFragment> {
  @Override
  public StationBoardFragment get() {
    return newStationBoardFragment();
  }

  public static StationBoardFragment newStationBoardFragment() {
    return new StationBoardFragment();
  }
}
