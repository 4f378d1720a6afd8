/*
 * The horizontal sides a selection shape may round.
 */
package travel.calendar

enum class Side {
    LEFT,
    RIGHT
}
