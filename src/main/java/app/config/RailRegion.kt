/*
 * Declares the two rail region values, EURAIL and DEU, as an enum.
 */
package app.config

enum class RailRegion {
    EURAIL, DEU
}
