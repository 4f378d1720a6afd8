package info

/** FAQ topics opened outside the app. */
object ExternalFaq {
    enum class Topic { ACTIVATION, INBOUND_OUTBOUND }
}
