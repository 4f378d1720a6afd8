/*
 * Shows a form for duplicating an existing trip. The trip id from the launching intent seeds
 * AddTripViewModel, whose LiveData streams drive the create button, loading indicator, pass list,
 * start date field and paper-pass section. Input from the name and cover-number fields, the switch
 * and the buttons flows back into the view model through listeners set in initViewModel. One-shot
 * events such as the date picker, FAQ, errors, navigation and result are read with takeOnce, so
 * each is handled at most once. setupViews and initViewModel cast or use the viewModel that
 * injectDependencies must already have set.
 */
package nl.obrorex.eurail.ui.mytrip.trips.duplicate

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.injectors2.BasePassActivity
import app.di.injectors2.PaperPassViewModel
import ui.dialogs.RenvaTiaInfoDialog
import app.renlatra.AddTripViewModel
import app.renlatra.AddTripViewModelFactory
import eu.interrail.tortevia.R
import app.ui.ext.addTextChangedCallback
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import javax.inject.Inject
import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import org.threeten.bp.format.DateTimeFormatter
import eu.interrail.tortevia.R.id as ViewIds

class RenlaTraActivity : BasePassActivity() {

    /**
     * Must be injected before injectDependencies runs, or reading this lateinit field throws.
     */
    @Inject
    lateinit var viewModelFactory: AddTripViewModelFactory

    override fun injectDependencies() {
        // viewModel is declared in the base class; every later cast to AddTripViewModel relies on
        // this assignment.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(AddTripViewModel::class.java)

        (viewModel as AddTripViewModel).let {
            val tripId = intent.getStringExtra("EXTRA_TRIP_ID")
            // A missing extra becomes an empty id rather than null; start() always supplies one.
            it.initWithTripId(tripId ?: "")
        }
    }

    override fun getLayoutResId() = R.layout.activity_create_trip

    override fun setupViews() {
        (viewModel as AddTripViewModel).apply {

            // Only the button's style follows this flag; its click handler is set separately in
            // initViewModel.
            isActivationEnabled.observe(this@RenlaTraActivity, Observer { isEnabled ->
                if (isEnabled) findViewById<Button>(ViewIds.createTripBtn).setEnabledButtonStyle()
                else findViewById<Button>(ViewIds.createTripBtn).setDisabledButtonStyle()
            })

            paperPassVisibleData.observe(this@RenlaTraActivity, Observer { isVisible ->
                findViewById<View>(ViewIds.connectTripToPassFrame).visibility = if (isVisible) View.VISIBLE else View.GONE
            })

            // Shares the loading indicator with passListLoadingLive, so the latest emission from
            // either stream decides whether it shows.
            loading.observe(this@RenlaTraActivity, Observer { isLoading ->
                findViewById<LoadingIndicator>(ViewIds.loadingIndicator).setLoaderEnabled(isLoading)
            })

            buttonTextResId.observe(this@RenlaTraActivity, Observer { titleResId ->
                findViewById<Button>(ViewIds.createTripBtn).setText(titleResId)
            })

            tripTitle.observe(this@RenlaTraActivity, Observer { title ->
                // The duplicated trip's name is cut to at most 30 characters
                val duplicateTitle =
                    "${getString(R.string.mytrips_duplicate_tripname_prefix)} $title".take(30)
                // Example: with a 4-character prefix and a 40-character title, 4 + 1 + 40 = 45
                // characters are cut to 30, keeping the first 25 characters of the title.
                findViewById<EditText>(ViewIds.tripName).setText(duplicateTitle)
            })

            passesLive.observe(this@RenlaTraActivity, Observer {passes ->
                passSelector.setItems(passes)
            })

            passListLoadingLive.observe(this@RenlaTraActivity, Observer { isLoading ->
                findViewById<LoadingIndicator>(ViewIds.loadingIndicator).setLoaderEnabled(isLoading)
            })

            hasSelectedPass.observe(this@RenlaTraActivity, Observer { isVisible ->
                findViewById<View>(ViewIds.passContainer).visibility = if (isVisible) View.VISIBLE else View.GONE
            })

            // Only ContinueTrip reveals the paper-pass section; any other value, including null,
            // hides it.
            selectedPass.observe(this@RenlaTraActivity, Observer { destination ->
                when(destination) {
                    is PaperPassViewModel.Destination.ContinueTrip -> {
                        findViewById<View>(ViewIds.renvaTiaSection).visibility = View.VISIBLE
                        // The scroll is posted so it runs after the layout pass that applies the
                        // new visibility, when the scroll view can measure the revealed section.
                        findViewById<NestedScrollView>(ViewIds.scrollView).post {
                            val scrollAmount = 130
                            findViewById<NestedScrollView>(ViewIds.scrollView).fullScroll(scrollAmount)
                        }
                    }
                    else -> {
                        findViewById<View>(ViewIds.renvaTiaSection).visibility = View.GONE
                    }
                }
            })

            datePicker.observe(this@RenlaTraActivity, Observer {
                // takeOnce lets a value that is delivered again, for example after the observer
                // re-subscribes, leave the picker closed.
                it.takeOnce()?.let { event ->
                    showDatePicker(event.currentDate)
                }
            })

            startDate.observe(this@RenlaTraActivity, Observer { title ->
                if (title != null) {
                    // The pattern prints the day without padding, the month abbreviated and the
                    // full year, using the default locale; a null date clears the field.
                    findViewById<TextView>(ViewIds.startDateField).text = title.format(
                        DateTimeFormatter.ofPattern("d MMM yyyy")
                    )
                } else {
                    findViewById<TextView>(ViewIds.startDateField).text = ""
                }
            })

            faq.observe(this@RenlaTraActivity, Observer { event ->
                event.takeOnce()?.let {
                    showFaq(it)
                }
            })

            error.observe(this@RenlaTraActivity, Observer { event ->
                event.takeOnce()?.let {
                    showModelError(it)
                }
            })

            nextScreen.observe(this@RenlaTraActivity, Observer {
                // peek reads the id without consuming the event, so an event without a trip id
                // stays unconsumed and nothing is launched.
                val tripId = it.peek().tripId
                if (tripId != null) {
                    it.takeOnce()?.run {
                        // resultLauncher comes from the base class; the cover number, start date
                        // and trip name come from the consumed event, alongside the checked id.
                        resultLauncher.launch(
                            ConnectRenvaTiaActivity.createDuplicateIntent(
                                this@RenlaTraActivity,
                                passCoverNumber,
                                startDate,
                                tripName,
                                tripId
                            )
                        )
                    }
                }
            })

            getResult().observe(this@RenlaTraActivity, Observer {
                it.takeOnce()?.run {
                    // LoadFailed closes with no result set, so the caller receives
                    // RESULT_CANCELED; OnTripDuplicated returns the new trip id.
                    when(this) {
                        is AddTripViewModel.AddTripEvent.LoadFailed ->
                                finish()
                        is AddTripViewModel.AddTripEvent.OnTripDuplicated ->
                                finishWithTripId(tripId)
                    }
                }
            })

            nextEvent.observe(this@RenlaTraActivity, Observer {
                // Clears both the pass choice and the cover number, whereas passCoverResetEvent
                // clears only the number.
                passSelector.resetSelection()
                findViewById<EditText>(ViewIds.passCoverNumber).setText(null)
            })

            passCoverResetEvent.observe(this@RenlaTraActivity, Observer {
                findViewById<EditText>(ViewIds.passCoverNumber).setText(null)
            })
        }
    }

    private fun finishWithTripId(tripId: String) {
        val result = Intent().apply {
            // Same "trip-id" key as RenlaTraConnectingActivity uses for its result.
            putExtra("trip-id", tripId)
        }
        setResult(Activity.RESULT_OK, result)
        // This calls the overridden finish, so the fade transition also applies when a result is
        // returned.
        finish()
    }

    override fun initViewModel() {
        findViewById<RecyclerView>(ViewIds.passList).adapter = passSelector
        passSelector.listener = this

        // The pass picker is hidden for logged-in users and shown otherwise.
        findViewById<LinearLayout>(ViewIds.passSelectionContainer).visibility = if (viewModel.isUserLoggedIn) View.GONE else View.VISIBLE
        findViewById<Button>(ViewIds.createTripBtn).setOnClickListener {
            viewModel.refreshPasses()
        }

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackPressed() }
        findViewById<EditText>(ViewIds.tripName).addTextChangedCallback{
            // Each edit sends the whole current text, so the view model always holds the latest
            // name rather than a diff.
            viewModel.setTripName(it.toString())
        }
        // The switch's checked state is passed straight to the view model, which decides
        // paper-pass visibility through paperPassVisibleData.
        findViewById<SwitchCompat>(ViewIds.renvaTiaSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setPaperPassEnabled(isChecked)
        }
        findViewById<TextView>(ViewIds.renvaTiaInfo).setOnClickListener {
            RenvaTiaInfoDialog.newInstance().show(
                    supportFragmentManager, "info-dialog"
            )
        }

        findViewById<TextView>(ViewIds.startDateField).setOnClickListener(onCloseClickListener)

        findViewById<TextView>(ViewIds.reloadFaqButton).setOnClickListener {
            viewModel.reloadFaq()
        }

        findViewById<TextView>(ViewIds.faqButton).setOnClickListener {
            viewModel.loadFaq()
        }

        findViewById<EditText>(ViewIds.passCoverNumber).addTextChangedCallback {
            viewModel.setPassCoverNumber(it.toString())
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() to replace the exit animation with a fade for every path that
        // calls finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * Uses request code 91, the same as RenlaTraConnectingActivity.start. Both return the
         * trip id under "trip-id".
         */
        fun start(activity: Activity, tripId: String) {
            // The trip to copy travels as EXTRA_TRIP_ID, the key injectDependencies reads back.
            activity.startActivityForResult(
                Intent(activity, RenlaTraActivity::class.java)
                    .putExtra("EXTRA_TRIP_ID", tripId),
                91)
        }
    }
}
