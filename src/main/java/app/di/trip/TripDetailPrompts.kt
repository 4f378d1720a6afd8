package app.di.trip

import app.activation.InOutTrigger
import app.model.booking.JourneyLeg
import app.model.booking.Trip

/** Lets the user decide whether the inbound/outbound day is still needed. */
class InOutPromptModel(val travel: Trip, val leg: JourneyLeg, val trigger: InOutTrigger)

/** Lets the user confirm a check-in that may need an inbound/outbound day. */
class CheckInPromptModel(val travel: Trip, val leg: JourneyLeg)

/** What the detail screen reports back to the trip list. */
enum class TripDetailResult { TRIP_UPDATE }
