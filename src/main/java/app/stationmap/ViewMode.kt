/*
 * Two display modes, a list or a map.
 */
package app.stationmap

enum class ViewMode {
    LIST, MAP
}
