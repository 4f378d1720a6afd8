package app.search.results;

import ya.d_2;

/**
 * Each get call returns a new StationBoardFragment; nothing is reused.
 */
public final class SearchStateProvider implements d_2<StationBoardFragment> {
  @Override
  public StationBoardFragment get() {
    return newStationBoardFragment();
  }

  public static StationBoardFragment newStationBoardFragment() {
    return new StationBoardFragment();
  }
}
