package app.journey

import app.travel.Journey
import app.ui2.Resource

object DisconnectedStateFilter : (List<Journey>) -> List<Journey> {

  /**
   * Used for the disconnected state: keeps the journeys whose reservation price is
   * loading or loaded and resets their reservation price to empty.
   */
  override fun invoke(list: List<Journey>): List<Journey> {

    val newList = mutableListOf<Journey>()

    list.forEach { journey ->
      val reservationPrice = journey.reservationPrice
      // Journeys with no price, or with a price in any other state, are dropped.
      if (reservationPrice != null && (reservationPrice is Resource.Loading || reservationPrice is Resource.Success)) {
        newList.add(journey)
      }
    }

    // Mutates the shared Journey objects, which also changes them in the input list.
    newList.forEach { journey ->
      journey.reservationPrice = Resource.Empty()
    }

    return newList
  }
}
