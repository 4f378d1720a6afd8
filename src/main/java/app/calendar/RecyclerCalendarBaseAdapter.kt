/*
 * Builds the day list for a seven-column calendar grid on a background thread, then shows it in a
 * RecyclerView. The constructor starts a worker HandlerThread, gives it a Handler and posts one
 * load task. That task walks day by day from the start of the first month to the end of the last
 * month, adding headers, weekday labels, spacers and day cells. It then hands the list to the main
 * thread, which appends it and refreshes. Subclasses draw each item through bindDay.
 */
package app.calendar

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dates.calculateLastDate
import app.dates.isOnOrBefore
import java.util.LinkedList
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import travel.calendar.CalendarItem
import travel.calendar.CalendarSelection
import travel.calendar.DateItem
import travel.calendar.MonthItem
import travel.calendar.SpacerItem
import travel.calendar.WeekdayItem

abstract class RecyclerCalendarBaseAdapter(
    val activationRequest: CalendarSelection,
    private val locale: Locale
) : RecyclerView.Adapter<CalendarAdapter.BaseDayViewHolder>() {

    private val worker = CalendarWorkerThread(RecyclerCalendarBaseAdapter::class.java.simpleName)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val calendarItemList = LinkedList<CalendarItem>()

    init {
        worker.start()
        // This must follow start(), because the looper exists only once the thread runs, and
        // postTask needs the lateinit handler set.
        worker.createHandler()
        worker.postTask(createLoadTask())
    }

    private fun createLoadTask(): Runnable {
        val today = LocalDate.now()
        val firstDate = activationRequest.firstPossibleDate
        val endDate = activationRequest.minDate

        // The range starts at the first of the month holding the earlier of today and firstDate,
        // so a firstDate in January with today in March starts on the first of January.
        val newStartDate = if (today > firstDate) firstDate.withDayOfMonth(1) else today.withDayOfMonth(1)
        val endNewDate = calculateLastDate(activationRequest.validityPeriod, endDate)
        // Rounds the end out to that month's last day, so the final month is complete.
        val lastDayOfMonth = endNewDate.withDayOfMonth(endNewDate.lengthOfMonth())

        return Runnable { populateMonths(newStartDate, lastDayOfMonth, this, firstDate, endDate) }
    }

    // Runs on the worker thread: builds month headers, weekday labels, leading spacers and day cells
    private fun populateMonths(
        newStartDate: LocalDate,
        end: LocalDate,
        adapter: RecyclerCalendarBaseAdapter,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        val items = LinkedList<CalendarItem>()
        var current = newStartDate
        while (current.isOnOrBefore(end)) {

            // The start is always the first of a month, so every month in the range, including the
            // first, gets its header.
            if (current.dayOfMonth == 1) {
                val month = current.month.getDisplayName(TextStyle.FULL, adapter.locale)
                val year = current.year
                items.add(
                    MonthItem(year, month)
                )

                val weekdays = listOf(
                    DayOfWeek.SUNDAY,
                    DayOfWeek.MONDAY,
                    DayOfWeek.TUESDAY,
                    DayOfWeek.WEDNESDAY,
                    DayOfWeek.THURSDAY,
                    DayOfWeek.FRIDAY,
                    DayOfWeek.SATURDAY
                )
                weekdays.forEach {
                    val name = it.getDisplayName(TextStyle.SHORT, adapter.locale)
                    items.add(WeekdayItem(name))
                }

                val firstDayOfWeek = current.dayOfWeek
                // DayOfWeek.value counts Monday as 1 through Sunday as 7, and the grid starts on
                // Sunday. A month starting on Wednesday gets a spacer of 3, covering Sunday to
                // Tuesday; a month starting on Sunday gets none.
                if (firstDayOfWeek != DayOfWeek.SUNDAY) {
                    val offset = firstDayOfWeek.value
                    items.add(SpacerItem(offset))
                }
            }

            // The flag is true for days before startDate, before today, or after endDate; today is
            // read again for each day.
            val editable = current.isBefore(startDate)
                    || current.isBefore(LocalDate.now())
                    || current.isAfter(endDate)
            items.add(DateItem(current, editable))
            current = current.plusDays(1)
        }

        // The items are built on the worker thread, and handed to the main thread together with
        // the refresh only after the whole range has been built.
        mainHandler.post {
            adapter.calendarItemList.addAll(items)
            adapter.notifyDataSetChanged()
        }
        // The load task is the worker's only task, so its looper can end here.
        worker.quit()
    }

    abstract fun bindDay(holder: CalendarAdapter.BaseDayViewHolder, position: Int, item: CalendarItem)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Seven columns give one per weekday, and each item's type is its span; positions past the
        // list get 0.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 7).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = getItemAt(position)
                    return item?.type ?: 0
                }
            })
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Quitting here also stops the load if it has not run yet, so the list then stays empty.
        worker.quit()
    }

    fun getItemAt(index: Int): CalendarItem? {
        // Returns null for indexes past the list, for example before the load has been delivered.
        return if (index < calendarItemList.size) calendarItemList[index] else null
    }

    override fun onBindViewHolder(holder: CalendarAdapter.BaseDayViewHolder, position: Int) {
        val item = calendarItemList[position]
        bindDay(holder, position, item)
    }

    override fun getItemCount(): Int = calendarItemList.size

    class CalendarWorkerThread(name: String) : HandlerThread(name) {
        private lateinit var workHandler: Handler

        fun postTask(task: Runnable) {
            // Only valid after createHandler has run.
            workHandler.post(task)
        }

        fun createHandler() {
            workHandler = Handler(looper)
        }
    }
}
