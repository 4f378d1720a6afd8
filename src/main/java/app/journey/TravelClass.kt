/*
 * Enumerates four travel classes: first, second, couchette and sleeper.
 */
package app.journey

enum class TravelClass {
  FIRST_CLASS, SECOND_CLASS, COUCHETTE, SLEEPER
}
