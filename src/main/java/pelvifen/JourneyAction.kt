/*
 * Fixed set of journey actions, with NONE meaning no action.
 */
package pelvifen

enum class JourneyAction {
    ADD_JOURNEY, ACTIVATE_TRAVEL_DAY, DEACTIVATE_TRAVEL_DAY, DEACTIVATE, SHOW_TICKET, EDIT_JOURNEY, NONE
}
