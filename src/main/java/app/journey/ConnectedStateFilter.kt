package app.journey

import app.travel.Journey
import app.ui2.Resource
import app.error.ApiException

object ConnectedStateFilter : (List<Journey>) -> List<Journey> {

  /**
   * Used for the connected state: keeps the journeys whose reservation price failed
   * with an [ApiException] and resets their reservation price to empty.
   */
  override fun invoke(list: List<Journey>): List<Journey> {
    val newList = mutableListOf<Journey>()

    for (journey in list) {
      val reservationPrice = journey.reservationPrice
      // A null price is not an ApiException, so journeys without a price are dropped.
      if (reservationPrice?.throwable is ApiException) {
        newList.add(journey)
      }
    }

    // Resets the same Journey instances, so the caller's list sees the change too.
    for (journey in newList) {
      journey.reservationPrice = Resource.Empty()
    }

    return newList
  }
}
