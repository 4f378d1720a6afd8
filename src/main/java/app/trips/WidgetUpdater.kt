/*
 * Asks TripWidgetProvider to schedule a trip widget update, either at once or deferred inside a
 * Completable.
 */
package app.trips

import io.reactivex.Completable
import android.content.Context
import nl.obrorex.eurail.widgets.TripWidgetProvider

class WidgetUpdater(
    private val context: Context
) {
    fun completable(): Completable = Completable.fromAction { updateWidget() }
    
    fun updateWidget() {
        TripWidgetProvider.scheduleUpdate(context, null)
    }
}
