package formatting

/**
 * "departure → arrival" line of a planned travel day (FlexiPassDayView's title); a missing
 * station shows as empty.
 */
fun getFormattedDepArr(departure: String?, arrival: String?): String =
    "${departure ?: ""} \u2192 ${arrival ?: ""}"
