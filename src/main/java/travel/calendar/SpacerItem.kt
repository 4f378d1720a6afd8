/*
 * A filler entry whose type is supplied by the caller; the other constructor value is fixed.
 */
package travel.calendar

class SpacerItem(type: Int) : CalendarItem(type, 2)
