/*
 * Full-screen create-trip form backed by CreateTripViewModel. The companion start method packs the
 * launch options into intent extras and starts this activity for result with request code 23 or
 * 22. injectDependencies builds the view model and initializes it from those extras. initViewModel
 * wires the input views and click listeners to view model setters, and setupViews observes the
 * view model's LiveData and mirrors it in the views. One-shot events such as trip created, error,
 * date picker, FAQ and next screen are consumed so each is handled only once. The activity ends
 * with a trip id either when the view model reports a created trip or when the paper pass connect
 * screen returns one.
 */
package nl.obrorex.eurail.ui.mytrip.trips.create

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.createtrip.CreateTripViewModel
import app.createtrip.CreateTripViewModelFactory
import app.di.factory.PassesAdapter.SpacingItemDecoration
import ui.dialogs.RenvaTiaInfoDialog
import eu.interrail.tortevia.R
import app.ui.ext.addTextChangedCallback
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_trip.*
import app.misc.DeviceUtils
import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity
import org.threeten.bp.format.DateTimeFormatter
import app.di.injectors2.BasePassActivity
import app.di.injectors2.PaperPassViewModel

class NewCreateTripActivity: BasePassActivity() {

    companion object {

        /**
         * passesEnabled is stored as PASS_SELECTION_ENABLED, which injectDependencies later reads
         * as requiresLogin. The starter screen is sent as its canonical name, the same form
         * CreateTripActivity compares in trackStarterScreen. CREATE_AND_CONNECT_TO_PASS is only
         * added when true, and readers default it to false.
         */
        fun start(
            context: Activity,
            passesEnabled: Boolean = true,
            starterScreen: Class<*>? = null,
            forResult: Boolean = false,
            createAndConnectToPass: Boolean = false,
            theme: Int = R.style.AppTheme_LightBlue
        ) {
            val intent = Intent(context, NewCreateTripActivity::class.java)
            intent.putExtra("PASS_SELECTION_ENABLED", passesEnabled)
            intent.putExtra("THEME", theme)
            if (starterScreen != null) intent.putExtra("STARTER_SCREEN", starterScreen.canonicalName)
            if(createAndConnectToPass) {
                intent.putExtra("CREATE_AND_CONNECT_TO_PASS", true)
            }
            // forResult only picks the request code; startActivityForResult is used in both cases.
            val resultCode = if (forResult) 23 else 22
            context.startActivityForResult(intent, resultCode)
        }
    }

    @Inject
    lateinit var viewModelFactory: CreateTripViewModelFactory

    /**
     * Always sets RESULT_OK; the id extra is present only when tripId is non-null, so a null id
     * signals that no trip was made.
     */
    private fun finishWithTripId(tripId: String?) {
        val data = Intent()
        if (tripId != null) {
            data.putExtra("CREATE_TRIP_ID_RESULT_EXTRA", tripId)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_trip
    }

    override fun setupViews() {
        // The base class's viewModel is cast here, which throws if it holds any type other than
        // CreateTripViewModel.
        with(viewModel as CreateTripViewModel) {
            // consume() returns null once the event has been handled, so re-delivering the same
            // LiveData value after re-observation does not finish the screen again.
            tripCreated.observe(this@NewCreateTripActivity) { event ->
                event.consume()?.let { created ->
                    finishWithTripId(created.trip.id)
                    finish()
                }
            }
            // The pass selection container is shown exactly when the view model says login is
            // required.
            loginRequired.observe(this@NewCreateTripActivity) {
                passSelectionContainer.isVisible = it
            }
            paperPassVisibleData.observe(this@NewCreateTripActivity) {
                connectTripToPassFrame.isVisible = it
            }
            loading.observe(this@NewCreateTripActivity) {
                loadingIndicatorView.setLoaderEnabled(it)
            }
            isActivationEnabled.observe(this@NewCreateTripActivity) {
                if (it) {
                    createTripBtn.setEnabledButtonStyle()
                } else {
                    createTripBtn.setDisabledButtonStyle()
                }
            }
            error.observe(this@NewCreateTripActivity) { event ->
                event.consume()?.let { errorType ->
                    showModelError(errorType)
                }
            }
            datePicker.observe(this@NewCreateTripActivity) { event ->
                event.consume()?.let { showDatePicker ->
                    showDatePicker(showDatePicker.currentDate)
                }
            }
            startDate.observe(this@NewCreateTripActivity) { date ->
                dateTextView.text = date?.let {
                    it.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
                } ?: ""
            }
            passesLive.observe(this@NewCreateTripActivity) {
                passSelector.setItems(it)
            }
            // When no pass is selected, the list selection and the typed cover number are cleared
            // so stale input is not left behind.
            hasSelectedPass.observe(this@NewCreateTripActivity) {
                passContainer.isVisible = it
                if (!it) {
                    passSelector.resetSelection()
                    passCoverNumber.setText(null)
                }
            }
            selectedPass.observe(this@NewCreateTripActivity) {
                // For ContinueTrip the extra section is shown and the view scrolls to the bottom.
                // post delays the scroll until after layout, so the newly visible section is
                // inside the scroll range.
                if (it is PaperPassViewModel.Destination.ContinueTrip) {
                    renvaTiaSection.isVisible = true
                    scrollContainerView.post {
                        scrollContainerView.fullScroll(View.FOCUS_DOWN)
                    }
                } else {
                    renvaTiaSection.isVisible = false
                }
            }
            buttonTextResId.observe(this@NewCreateTripActivity) {
                createTripBtn.setText(it)
            }
            faq.observe(this@NewCreateTripActivity) { event ->
                event.consume()?.let { faq ->
                    showFaq(faq = faq)
                }
            }
            // Opens the paper pass connect screen with the entered cover number, start date and
            // trip name; its result arrives in onActivityResult.
            nextScreen.observe(this@NewCreateTripActivity) { event ->
                event.consume()?.let { data ->
                    ConnectRenvaTiaActivity.startForResult(
                        activity = this@NewCreateTripActivity,
                        passCoverNumber = data.passCoverNumber,
                        startDate = data.startDate,
                        tripName = data.tripName
                    )
                }
            }
        }
    }

    override fun initViewModel() {
        // The button label depends on whether the screen was started to create a trip and connect
        // it to a pass.
        if (intent.getBooleanExtra("CREATE_AND_CONNECT_TO_PASS", false)) {
            createTripBtn.setText(R.string.activation_addtrip_confirmbutton_text)
        } else {
            createTripBtn.setText(R.string.mytrips_addjourney_actionbutton)
        }
        viewCreateTripHeader.setOnClickListener {
            finish()
        }
        // Each text change is forwarded to the view model, which keeps the form state.
        passCoverNumber.addTextChangedCallback {
            viewModel.setPassCoverNumber(it.toString())
        }
        textAboutPassCover.setOnClickListener {
            RenvaTiaInfoDialog.newInstance().show(supportFragmentManager, "info-dialog")
        }
        tripName.addTextChangedCallback {
            viewModel.setTripName(it.toString())
        }
        // The default name is set after the text callback is registered, so the view model also
        // receives it; the cursor is then placed at the end of the text.
        with(tripName) {
            setText(R.string.mytrips_addtrip_tripname_text)
            setSelection(tripName.text.length)
        }
        createTripBtn.setOnClickListener {
            viewModel.refreshPasses()
        }
        // 2dp of spacing between pass cover items, converted to pixels for the item decoration.
        val verticalSpacing = DeviceUtils.dpToPx(2f).toInt()
        recyclerViewPassCover.addItemDecoration(SpacingItemDecoration(verticalSpacing))
        recyclerViewPassCover.run {
            setHasFixedSize(false)
            adapter = passSelector
            isNestedScrollingEnabled = false
        }
        passSelector.listener = this
        switchActivateRenvaTia.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setPaperPassEnabled(isChecked)
        }
        dateTextView.setOnClickListener(onCloseClickListener)
        textViewVisitPassArea.setOnClickListener {
            viewModel.reloadFaq()
        }
        textViewHowToActivate.setOnClickListener {
            viewModel.loadFaq()
        }
    }

    override fun injectDependencies() {
        // The view model comes from the factory through ViewModelProvider; requiresLogin defaults
        // to true when the extra is missing.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreateTripViewModel::class.java)
        with(viewModel as CreateTripViewModel) {
            initialize(
                requiresLogin = intent.getBooleanExtra("PASS_SELECTION_ENABLED", true),
                source = intent.getStringExtra("STARTER_SCREEN")
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 7. RESULT_OK with an id finishes with that id, RESULT_OK
        // without an id keeps the form open, and any other result code finishes with an empty
        // result.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                val tripId = data?.getStringExtra("CREATE_AND_CONNECT_TRIP_ID_RESULT_EXTRA")
                if (tripId != null) {
                    finishWithTripId(tripId)
                }
            } else {
                finishWithTripId(null)
            }
        }
    }
}
