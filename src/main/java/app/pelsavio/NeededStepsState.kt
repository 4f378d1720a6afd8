/*
 * Says which steps a travel day still lacks, or that it goes unused.
 */
package app.pelsavio

enum class NeededStepsState {
    COMPLETE,
    MISSING_JOURNEY,
    MISSING_CHECKED_IN,
    UNUSED,
}
