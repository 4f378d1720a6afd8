/*
 * Abstract base for calendar list entries; each subclass fixes both constructor values, and only
 * subclasses can construct it.
 */
package travel.calendar

abstract class CalendarItem protected constructor(val type: Int, val span: Int)
