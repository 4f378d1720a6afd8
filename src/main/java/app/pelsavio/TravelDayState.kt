/*
 * Pairs a day's missing steps with its period; a NeededStepsState of UNUSED marks the day unused.
 */
package app.pelsavio

data class TravelDayState(
    val neededStepsState: NeededStepsState,
    val dayPeriodState: DayPeriod?
) {
    val isUnused: Boolean = neededStepsState == NeededStepsState.UNUSED
}
