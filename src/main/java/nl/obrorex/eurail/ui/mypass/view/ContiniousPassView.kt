package nl.obrorex.eurail.ui.mypass.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.trip.status.TripItem
import nl.obrorex.eurail.utils.popup.TooltipKey
import pelvifen.PassDayActions

/**
 * The pass details screen's part for a continuous pass (activity_pass_details, continousPassView);
 * a flexi pass shows FlexiPassDayView there instead.
 */
class ContiniousPassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var remainingTooltips: List<TooltipKey> = emptyList()
        private set

    /** Keeps the tooltips still to be shown, as FlexiPassDayView does. */
    fun setRemainingTooltips(tooltips: List<TooltipKey>) {
        remainingTooltips = tooltips
    }

    /** Shows the pass; tapping it hands the pass to the listener (the deactivate-pass action). */
    fun showPass(pass: TripItem, listener: PassDayActions.JourneyDetailView) {
        setOnClickListener { listener.showTicket(pass) }
    }
}
