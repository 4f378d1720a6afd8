/*
 * Three-state status of a feature, including an in-progress enabling step.
 */
package app.stationmap

enum class FeatureState {
    DISABLED, ENABLED, ENABLING
}
