/*
 * Names the home screen's main tabs, plus a NONE entry.
 */
package app.home.ui

enum class MainTab {
    NONE,
    TRAVEL_PLANNER,
    STATION_BOARD,
    MY_TRIP,
    SHOW_TICKET,
    MY_PASS,
    MORE
}
