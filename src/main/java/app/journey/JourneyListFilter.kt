/*
 * Loads the cached travel-planner and station-board journeys together and reduces each list
 * according to the network state. `filteredJourneys` zips the two repository `Single`s into one
 * `CachedJourneys` and then runs the chosen filter over each list separately. The filter objects
 * also overwrite each kept journey's reservation price with `Resource.Empty`, so the journeys in
 * the result are changed in place.
 */
package app.journey

import io.reactivex.Single
import app.data.SearchRepository
import app.data.remote.JourneyRepository
import app.network.graphql.NetworkUtils
import app.travel.Journey

class JourneyListFilter constructor(private val timetableRepository: JourneyRepository) {

  /**
   * The planner and station lists are fetched independently, and `Single.zip` waits for both. If
   * either `Single` fails, the combined result fails and no filtering runs.
   */
  private fun filteredJourneys(filterAndSetList: (List<Journey>) -> List<Journey>): Single<CachedJourneys> {
    val plannerJourneys = timetableRepository.getJourneysFor(SearchRepository.SearchType.TRAVEL_PLANNER)
    val stationJourneys = timetableRepository.getJourneysFor(SearchRepository.SearchType.STATION_BOARD)
    return Single.zip(plannerJourneys, stationJourneys, { planner: List<Journey>, station: List<Journey> -> combineJourneys(planner, station) }).map { journeyList ->  applyFilter(filterAndSetList, journeyList) }
  }

  private fun connectedJourneys(): Single<CachedJourneys> {
    return filteredJourneys(ConnectedStateFilter)
  }

  private fun disconnectedJourneys(): Single<CachedJourneys> {
    return filteredJourneys(DisconnectedStateFilter)
  }

  /**
   * Because this `when` is an expression, it must cover every `NetworkState` value to compile.
   */
  fun journeysForNetworkState(networkState: NetworkUtils.NetworkState): Single<CachedJourneys> = when (networkState) {
    NetworkUtils.NetworkState.DISCONNECTED -> disconnectedJourneys()
    NetworkUtils.NetworkState.CONNECTED -> connectedJourneys()
  }

  data class CachedJourneys(
    val plannerJourneys: List<Journey>,
    val stationJourneys: List<Journey>,
  ) {
    /**
     * The printed label reads `UpdatedCachedJourneys`, not the class name, so logs show that
     * label.
     */
    override fun toString(): String {
      return "UpdatedCachedJourneys(plannerJourneys=$plannerJourneys, stationJourneys=$stationJourneys)"
    }
  }

  companion object {

    private fun combineJourneys(plannerJourneys: List<Journey>, stationJourneys: List<Journey>) =
      CachedJourneys(plannerJourneys, stationJourneys)

    /**
     * The same filter is applied to both lists, and each list keeps its own position in the
     * returned pair.
     */
    private fun applyFilter(filterAndSetList: (List<Journey>) -> List<Journey>, journeyList:CachedJourneys) : CachedJourneys {
      val plannerJourneys = filterAndSetList(journeyList.plannerJourneys)
      val stationJourneys = filterAndSetList(journeyList.stationJourneys)
      return CachedJourneys(plannerJourneys, stationJourneys)
    }

  }
}
