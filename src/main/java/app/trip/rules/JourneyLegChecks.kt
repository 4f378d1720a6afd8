package app.trip.rules

import app.travel.TrainJourney

/**
 * The leg-list checks of PassTypeChecks in the form Kotlin callers read them: a journey's legs
 * hold a redeemable pass that is not nominal, or hold a redeemable pass at all.
 */
fun List<TrainJourney>.hasRedeemableNotNominal(): Boolean = PassTypeChecks.hasRedeemableNotNominal(this)

val List<TrainJourney>.hasRedeemablePass: Boolean
    get() = PassTypeChecks.hasRedeemablePass(this)
