/*
 * Reminds the user about travel tomorrow, showing tomorrow's date, and offers to open a trip now
 * or later. Its onResume repeats the width sizing of BaseWidthDialog but with a wider 0.94 phone
 * ratio. The action button dismisses, opens the trip named by the TRIP_ID argument or else the
 * MY_TRIPS destination of HomeActivity, and finishes the hosting activity; the later button
 * triggers the activity's back handling.
 */
package ui.dialogs

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.misc.DeviceUtils
import app.misc.DisplayUtils
import app.resources.NavigationListener
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.mytrip.main.TripActivity
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class MissingJourneyDialog : BaseDialogFragment() {

    override fun onResume() {
        val displayMetrics: DisplayMetrics = DisplayUtils.displayMetrics(requireActivity())
        val width: Int = displayMetrics.widthPixels
        val window = dialog?.window
        val params = window?.attributes
        // On a 1080-pixel-wide phone this gives 1015 pixels; tablets use 0.6.
        params?.width = (width * if (DeviceUtils.isTablet(this.resources)) 0.6f else 0.94f).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        dialog?.setCancelable(true)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the view's context when the fragment has none.
        val context: Context = getContext() ?: view.context

        // Formats tomorrow as day and full English month name, e.g. 5 March, regardless of device
        // locale.
        val tomorrowString = LocalDate.now()
            .plusDays(1)
            .format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH))
        view!!.findViewById<TextView>(ViewIds.dialogTitle).text =
            context.getString(R.string.mytrip_reminder_tomorrow_title)
        view!!.findViewById<TextView>(ViewIds.dialogText).text =
            context.getString(R.string.mytrip_reminder_tomorrow_text, tomorrowString)

        view!!.findViewById<Button>(ViewIds.actionButton).apply {
            this.text = context.getText(R.string.mytrip_reminder_tomorrow_actionbutton)
            setOnClickListener {
                openTripOrHome(context)
            }
        }

        view!!.findViewById<Button>(ViewIds.laterButton).apply {
            this.text = context.getText(R.string.mytrip_reminder_tomorrow_laterbutton)
            setOnClickListener {
                // Uses the activity's back press rather than dismiss, so the back handling of the
                // host runs.
                activity?.onBackPressed()
            }
        }
    }

    override fun getDialogName(): String = DIALOG_TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_missing_journey, container, false)
    }

    /**
     * Dismisses first and uses the passed context, since the hosting activity is finished right
     * after the new screen is started.
     */
    private fun openTripOrHome(context: Context) {
        dismiss()

        val tripId = arguments?.getString(TRIP_ID)
        if (tripId != null) {
            TripActivity.startFromContext(context, tripId, fromReminder = true)
        } else {
            HomeActivity.open(context, NavigationListener.Destination.MY_TRIPS)
        }
        activity?.finish()
    }

    companion object {
        private const val DIALOG_TAG = "MissingJourneyDialog"
        private const val TRIP_ID = "TRIP_ID"

        /**
         * Extras become the arguments unchanged; a TRIP_ID string, if present, selects the trip to
         * open.
         */
        fun newInstance(extras: Bundle): MissingJourneyDialog = MissingJourneyDialog().apply {
            setArguments(extras)
        }
    }
}
