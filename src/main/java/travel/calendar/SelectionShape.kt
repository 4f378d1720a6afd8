/*
 * Holds the drawing settings for a selection highlight and turns the rounded sides into a
 * corner-radius array.
 */
package travel.calendar

import app.calendar.CalendarAdapter

class SelectionShape() {

    var rangeStart: Int? = null
    var rangeEnd: Int? = null
    var cornerRadius: Float? = null
    var roundedSides: List<Side> = emptyList()
    var selectionMode: CalendarAdapter.BorderStyle = CalendarAdapter.BorderStyle.NONE
    var strokeWidth: Float? = null

    /**
     * Builds a new 8-float array on each read, as x/y radius pairs for top-left, top-right,
     * bottom-right and bottom-left. The left side fills the first and last pairs, the right side
     * the middle two. For example, radius 8 with only LEFT gives [8,8,0,0,0,0,8,8], and a null
     * radius gives all zeros.
     */
    val cornerRadii
        get() = (cornerRadius ?: 0F).let {
            FloatArray(8).apply {
                val left = if (Side.LEFT in roundedSides) it else 0F
                val right = if (Side.RIGHT in roundedSides) it else 0F

                this[0] = left
                this[1] = left
                this[2] = right
                this[3] = right
                this[4] = right
                this[5] = right
                this[6] = left
                this[7] = left
            }
        }
}
