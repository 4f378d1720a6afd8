package app.trips

import ab.b_2
import android.content.Context
import nl.obrorex.eurail.widgets.TripWidgetProvider

class WidgetUpdater(
    private val context: Context
) {
    fun completable(): b_2 = b_2.m { execute() }
    
    /**
     * Refreshes trip widgets. It can be called directly or deferred through completable().
     */
    fun execute() {
        TripWidgetProvider.update(context, null)
    }
}
