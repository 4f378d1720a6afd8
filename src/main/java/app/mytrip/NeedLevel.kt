/*
 * Three levels for whether something is needed: yes, no, or maybe.
 */
package app.mytrip

enum class NeedLevel {
    NEEDED,
    NOT_NEEDED,
    MAYBE_NEEDED
}
