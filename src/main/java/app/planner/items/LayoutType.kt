/*
 * Selects which toggle widget a SelectItem option row shows.
 */
package app.planner.items

enum class LayoutType {
    CHECKBOX,
    RADIO,
    SWITCH
}
