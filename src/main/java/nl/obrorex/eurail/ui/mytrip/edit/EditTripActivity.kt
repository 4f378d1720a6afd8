/*
 * Runs a trip-editing screen in which every view is updated from LiveData on the shared viewModel
 * and user input is pushed back into it. injectDependencies must run first, because it creates the
 * viewModel and hands it the trip id that setupViews and initViewModel then use. Single-use values
 * such as date-picker requests, FAQ, errors, navigation and finish events are unwrapped with
 * takeOnce, and a null result means there is nothing to act on. The screen ends either by simply
 * finishing or by finishing with RESULT_OK, which goes back to the caller that opened it through
 * start.
 */
package nl.obrorex.eurail.ui.mytrip.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ui.dialogs.RenvaTiaInfoDialog
import ui.edittrip.EditTripEvent
import ui.edittrip.EditTripViewModel
import ui.edittrip.EditTripViewModelFactory
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import org.threeten.bp.format.DateTimeFormatter
import app.di.injectors2.BasePassActivity
import app.di.injectors2.PaperPassViewModel
import app.ui.ext.addTextChangedCallback
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle

/**
 * viewModel, passSelector, resultLauncher and the show helpers used below are reached through
 * BasePassActivity, so the layout ids and LiveData named here must match what that base class sets
 * up.
 */
class EditTripActivity : BasePassActivity() {

    //region fields

    override fun getLayoutResId(): Int = R.layout.activity_edit_trip

    @Inject
    lateinit var viewModelFactory: EditTripViewModelFactory

    //endregion

    //region setup

    override fun injectDependencies() {
        // The factory must already be injected when this runs, or the lateinit access throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditTripViewModel::class.java)

        val tripModel = this.viewModel as EditTripViewModel
        // A missing extra becomes an empty trip id rather than null, so setTripId always receives
        // a String.
        val tripId: String? = intent.getStringExtra(ARG_TRIP_ID)
        tripModel.setTripId(tripId ?: "")
    }

    override fun setupViews() {
        this.viewModel.isActivationEnabled.observe(this) {
            if (it) findViewById<Button>(R.id.saveTripBtn).setEnabledButtonStyle()
            else findViewById<Button>(R.id.saveTripBtn).setDisabledButtonStyle()
        }
        // Both loading and passListLoadingLive drive the same indicator, so whichever emits last
        // decides whether it shows.
        this.viewModel.loading.observe(this) { findViewById<LoadingIndicator>(R.id.loadingIndicator).setLoaderEnabled(it) }
        this.viewModel.buttonTextResId.observe(this) { findViewById<Button>(R.id.saveTripBtn).setText(it) }
        this.viewModel.passesLive.observe(this) { passSelector.setItems(it) }
        this.viewModel.passListLoadingLive.observe(this) { findViewById<LoadingIndicator>(R.id.loadingIndicator).setLoaderEnabled(it) }
        this.viewModel.hasSelectedPass.observe(this) { findViewById<LinearLayout>(R.id.passContainer).setVisibility(if (it) View.VISIBLE else View.GONE) }
        // Only the ContinueTrip destination reveals the connection section, and any other selected
        // value hides it again.
        this.viewModel.selectedPass.observe(this) {
            if (it is PaperPassViewModel.Destination.ContinueTrip) {
                val nestedScrollView = findViewById<NestedScrollView>(R.id.scrollView)
                findViewById<FrameLayout>(R.id.renvaTiaSection).setVisibility(View.VISIBLE)
                // The scroll is posted so that it runs after the newly visible section has been
                // laid out, which lets FOCUS_DOWN reach the new bottom.
                nestedScrollView.post { nestedScrollView.fullScroll(View.FOCUS_DOWN) }
            } else {
                findViewById<FrameLayout>(R.id.renvaTiaSection).setVisibility(View.GONE)
            }
        }
        this.viewModel.paperPassVisibleData.observe(this) { findViewById<LinearLayout>(R.id.connectTripToPassFrame).setVisibility(if (it) View.VISIBLE else View.GONE) }
        this.viewModel.datePicker.observe(this) {
            val openDatePickerEvent = it.takeOnce()
            if (openDatePickerEvent != null) showDatePicker(openDatePickerEvent.currentDate)
        }
        this.viewModel.startDate.observe(this) {
            // The pattern gives the day without padding, an abbreviated month name and a
            // four-digit year, and a null date clears the field.
            if (it != null) findViewById<TextView>(R.id.startDate).text = it.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
            else findViewById<TextView>(R.id.startDate).text = ""
        }
        this.viewModel.faq.observe(this) {
            val faqEvent = it.takeOnce()
            if (faqEvent != null) showFaq(faqEvent)
        }
        this.viewModel.error.observe(this) {
            val errorType = it.takeOnce()
            if (errorType != null) showModelError(errorType)
        }
        // peek reads the trip id without consuming the event, so when the id is null the event
        // stays pending and is not used up.
        this.viewModel.nextScreen.observe(this) { tripIdEvent ->
            val tripId = tripIdEvent.peek().tripId
            if (tripId != null) {
                val ev = tripIdEvent.takeOnce()
                if (ev != null) {
                    val intent = ConnectRenvaTiaActivity.createIntentWithOldPass(
                        this,
                        ev.passCoverNumber,
                        ev.startDate,
                        ev.tripName,
                        tripId,
                        ev.oldPassId,
                    )
                    // The connect screen is started through resultLauncher, so its result is
                    // handled by that launcher and not by onActivityResult.
                    this.resultLauncher.launch(intent)
                }
            }
        }

        val tripModel = this.viewModel as EditTripViewModel
        tripModel.getTripTitle().observe(this) {
            findViewById<EditText>(R.id.tripName).apply {
                this.setText(it)
                // After the title is set in code, the cursor is moved to the end of the text
                // instead of staying at the start.
                this.setSelection(this.text.length)
            }
        }
        // Only a true value changes the views, and nothing in this file turns the disabled look
        // back off.
        tripModel.getPaperPassIssueVisible().observe(this) { if (it) showPassConnectionDisabled() }
        tripModel.getRefreshTrigger().observe(this) { passSelector.markDefaultSelection() }
        // DISMISS closes the screen without a result, TRIP_UPDATED closes it with RESULT_OK, and a
        // consumed or other event does nothing.
        tripModel.getEventLive().observe(this) { evt ->
            when (evt.takeOnce()) {
                EditTripEvent.DISMISS -> finish()
                EditTripEvent.TRIP_UPDATED -> finishWithResult()
                else -> {}
            }
        }
        // A new step clears both the pass selection and the typed cover number, while
        // passCoverResetEvent below clears only the cover number.
        tripModel.nextEvent.observe(this) {
            passSelector.resetSelection()
            findViewById<EditText>(R.id.passCoverNumber).setText(null)
        }
        tripModel.passCoverResetEvent.observe(this) {
            findViewById<EditText>(R.id.passCoverNumber).setText(null)
        }
        tripModel.getConnectedPassLive().observe(this) {
            findViewById<SwitchCompat>(R.id.switchConnectPass).setChecked(it)
        }
    }

    /**
     * This wires listeners and adapters, and every listener forwards the user's input straight to
     * the viewModel, so it needs the viewModel created in injectDependencies.
     */
    override fun initViewModel() {
        findViewById<RecyclerView>(R.id.passList).apply { this.adapter = passSelector }
        passSelector.listener = this
        findViewById<ImageView>(R.id.closeTravelPlanDetailsAction).apply { setOnClickListener { onBackPressed() } }
        findViewById<EditText>(R.id.tripName).addTextChangedCallback { viewModel.setTripName(it.toString()) }
        findViewById<Button>(R.id.saveTripBtn).setOnClickListener { viewModel.refreshPasses() }
        findViewById<SwitchCompat>(R.id.switchConnectPass).setOnCheckedChangeListener { _, isChecked -> viewModel.setPaperPassEnabled(isChecked) }
        findViewById<TextView>(R.id.startDate).setOnClickListener(onCloseClickListener)
        findViewById<EditText>(R.id.passCoverNumber).addTextChangedCallback { viewModel.setPassCoverNumber(it.toString()) }
        findViewById<TextView>(R.id.tooltipIcon).setOnClickListener { RenvaTiaInfoDialog.newInstance().show(supportFragmentManager, "info-dialog") }
        findViewById<TextView>(R.id.retryButton).setOnClickListener { viewModel.reloadFaq() }
        findViewById<TextView>(R.id.faqContentUnavailableInfo).setOnClickListener { viewModel.loadFaq() }
    }

    //endregion

    //region manage his pass

    private fun showPassConnectionDisabled() {
        // The switch gets the disabled button style, which changes its look, and it is still left
        // enabled here.
        with(findViewById<SwitchCompat>(R.id.switchConnectPass)) {
            setDisabledButtonStyle()
        }
        with(findViewById<TextView>(R.id.renvaTiaLabel)) {
            this.setTextColor(getColor(R.color.text_color_disabled))
        }
        // passContainer may become visible again later if hasSelectedPass emits true.
        findViewById<TextView>(R.id.warning).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.passContainer).setVisibility(View.GONE)
    }

    //endregion

    //region callbacks

    private fun finishWithResult() {
        // RESULT_OK reaches the activity that called start, matched by request code 90.
        setResult(Activity.RESULT_OK)
        finish()
    }

    //endregion

    companion object {
        /**
         * start writes its extra under this key and injectDependencies reads it back under the
         * same key.
         */
        private const val ARG_TRIP_ID: String = "EXTRA_TRIP_ID"
        fun start(activity: Activity, tripId: String) {
            val intent = Intent(activity, EditTripActivity::class.java)
            intent.putExtra(ARG_TRIP_ID, tripId)
            // Because the screen is opened for a result, the caller is told through RESULT_OK from
            // finishWithResult when the trip was updated.
            activity.startActivityForResult(intent, 90)
        }
    }

}
