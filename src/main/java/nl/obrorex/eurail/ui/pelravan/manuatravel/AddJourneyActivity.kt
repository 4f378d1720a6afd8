/*
 * Runs a form for entering a journey by hand: the layout is bound to ManualEntryViewModel, and the
 * activity observes its LiveData to fill the country spinners, show the date and time texts, mark
 * fields in error and react to one-shot events. Those events open date and time pickers, the trip
 * chooser, trip creation or dialogs, or finish the activity with a result. Results from the trip
 * screens come back through onActivityResult and go to the view model as selected trip ids.
 * viewModelFactory must be assigned before onCreate, because onCreate reads the intent extras into
 * the view model and so creates it.
 */
package nl.obrorex.eurail.ui.pelravan.manuatravel

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.resources.ToolbarActivity
import app.countries.Country
import app.ui.binding.ActivityAddJourneyBinding
import ui.dialogs.AddManualJourneyWarningDialog
import ui.dialogs.SimpleDialog
import eu.interrail.tortevia.R
import app.ui.ext.CountryCodes
import extensions.exhaustive
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.ui.mytrip.trips.choosetrip.ChooseTripActivity
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity
import nl.obrorex.eurail.utils.graphic.CustomSpinner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import app.planner.ManualEntryViewModel
import app.planner.TripViewModelFactory
import app.travel.SearchFilters
import app.ui.showDialogFragment

/**
 * Callers get RESULT_OK either with no data, after a multi-trip add, or with EXTRA_TRIP_ID and
 * EXTRA_TRIP_NAME when a single trip was added.
 */
class AddJourneyActivity : ToolbarActivity() {

    companion object {

        /**
         * Starts an empty form; the caller receives the outcome under MY_TRIPS_REQUEST_CODE.
         */
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, AddJourneyActivity::class.java)
            activity.startActivityForResult(intent, MY_TRIPS_REQUEST_CODE)
        }

        /**
         * The search departure time is stored under EXTRA_FROM_DATE_TIME when hasNoChanges() is
         * true and under EXTRA_TO_DATE_TIME otherwise, so onCreate gets exactly one of the two
         * date-times and the other stays null.
         */
        fun startWithSearch(activity: Activity, searchRequest: SearchFilters) {
            val intent = Intent(activity, AddJourneyActivity::class.java)
            intent.putExtras(bundleOf(
                EXTRA_FROM_STATION to searchRequest.origin,
                EXTRA_TO_STATION to searchRequest.destination,
                (if (searchRequest.hasNoChanges()) EXTRA_FROM_DATE_TIME else EXTRA_TO_DATE_TIME) to searchRequest.departureTime
            ))
            activity.startActivityForResult(intent, MY_TRIPS_REQUEST_CODE)
        }

        private const val MY_TRIPS_REQUEST_CODE = 202

        /**
         * Request codes compared in onActivityResult; any other code is passed to the superclass.
         */
        private const val CHOOSE_TRIP_REQUEST_CODE = 21
        private const val CREATE_TRIP_THEN_CHOOSE_REQUEST_CODE = 22
        private const val CREATE_TRIP_REQUEST_CODE = 23

        private const val EXTRA_FROM_STATION = "EXTRA_FROM_STATION"
        private const val EXTRA_TO_STATION = "EXTRA_TO_STATION"
        private const val EXTRA_FROM_DATE_TIME = "EXTRA_FROM_DATE_TIME"
        private const val EXTRA_TO_DATE_TIME = "EXTRA_TO_DATE_TIME"

        /**
         * Public result keys that the caller reads from the Intent set in finishWithTrip.
         */
        const val EXTRA_TRIP_ID = "EXTRA_TRIP_ID"
        const val EXTRA_TRIP_NAME = "EXTRA_TRIP_NAME"
    }

    lateinit var viewModelFactory: TripViewModelFactory

    /**
     * Created lazily through the factory on first access, so any use before viewModelFactory is
     * set fails.
     */
    private val viewModel: ManualEntryViewModel by viewModels { viewModelFactory }
    private val transportTypes by lazy { CountryCodes.getStringList(resources, R.array.manual_transport_types) }

    private lateinit var binding: ActivityAddJourneyBinding

    override val isLoadingAllowed = true
    override val titleRes get() = R.string.manualentry_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddJourneyBinding.inflate(layoutInflater, findViewById(R.id.content_frame), true)

        setupTransportSpinner(binding.classSpinner)
        showOptionalHint()

        // Each extra may be absent; missing stations leave the text inputs empty, and null values
        // are still forwarded to initFromSearch.
        intent?.let {
            val departureStation = it.getParcelableExtra<Station>(EXTRA_FROM_STATION)
            departureStation?.let { station -> binding.destinationInput.setText(station.name) }

            val arrivalStation = it.getParcelableExtra<Station>(EXTRA_TO_STATION)
            arrivalStation?.let { station -> binding.originInput.setText(station.name) }

            val departureDateTime = it.getSerializableExtra(EXTRA_FROM_DATE_TIME) as? LocalDateTime
            val arrivalDateTime = it.getSerializableExtra(EXTRA_TO_DATE_TIME) as? LocalDateTime
            viewModel.initFromSearch(departureStation, departureDateTime, arrivalStation, arrivalDateTime)
        }

        observeViewModel()
    }

    /**
     * Runs on every resume, including the return from the trip chooser or trip creation, so
     * startSaving is called again each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.startSaving()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CHOOSE_TRIP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the Intent is dereferenced with !!, so the chooser is expected
                    // to always return data. A CREATE_TRIP_EXTRA flag means the user asked for a
                    // new trip instead of picking one.
                    if (data!!.hasExtra("CREATE_TRIP_EXTRA")) {
                        openCreateTrip(false)
                    } else {
                        // A missing TRIP_IDS list is ignored and leaves the view model unchanged.
                        val tripIds = data.getStringArrayListExtra("TRIP_IDS")
                        tripIds?.let {
                            viewModel.onTripsSelected(it.toList())
                        }
                    }
                }
            }
            CREATE_TRIP_THEN_CHOOSE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A trip was created, so the trip chooser is shown again
                    val tripCreated = data!!.getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA") != null
                    if (tripCreated) {
                        ChooseTripActivity.startForResult(this)
                    }
                }
            }
            CREATE_TRIP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The single new trip id is forwarded as a one-element list, the same shape as
                    // a selection from the chooser.
                    val tripId = data!!.getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA")
                    tripId?.let {
                        viewModel.onTripsSelected(listOf(it))
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onStartDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, so month 0 becomes January (1) for LocalDate.
        val date = LocalDate.of(year, month + 1, day)
        viewModel.setStartDate(date)
    }

    private fun onEndDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val date = LocalDate.of(year, month + 1, day)
        viewModel.setEndDate(date)
    }

    private fun onStartTimeSet(view: TimePicker, hour: Int, minute: Int) {
        val time = LocalTime.of(hour, minute)
        viewModel.setStartTime(time)
    }

    private fun onEndTimeSet(view: TimePicker, hour: Int, minute: Int) {
        val time = LocalTime.of(hour, minute)
        viewModel.setEndTime(time)
    }

    /**
     * Returns the added trip to the caller; RESULT_OK plus both extras.
     */
    private fun finishWithTrip(tripId: String, tripName: String) {
        val data = Intent()
        data.putExtra(EXTRA_TRIP_ID, tripId)
        data.putExtra(EXTRA_TRIP_NAME, tripName)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun populateCountrySpinner(spinner: CustomSpinner, list: List<Country>) {
        // Fills the spinner only when it has no adapter (null != false is true) or an empty one.
        // Later emissions of the country list therefore keep the existing adapter and its
        // selection.
        if (spinner.adapter?.isEmpty != false) {
            val countryNames = ArrayList<String>(list.size)
            // Names are added in list order, so a spinner position equals the index in the country
            // list.
            for (country in list) {
                countryNames.add(country.localizedName(resources))
            }
            val adapter = ArrayAdapter(
                this,
                R.layout.spinner_single_line,
                countryNames
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
        }
    }

    private fun setupTransportSpinner(spinner: CustomSpinner) {
        val adapter = ArrayAdapter(this, R.layout.spinner_single_line, transportTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    private fun showOptionalHint() {
        // The optional-field text is shown with a "- " prefix in the travellers value.
        val hint = "- ${getString(R.string.manualentry_optional_text)}"
        binding.travellersValue.text = hint
    }

    private fun finishOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun openChooseTrip() {
        ChooseTripActivity.startForResult(this)
    }

    /**
     * The flag is true when the view model requests trip creation and false when the chooser asked
     * for it.
     */
    private fun openCreateTrip(needAutoSelectPassengers: Boolean) {
        NewCreateTripActivity.start(
            this, true, AddJourneyActivity::class.java,
            needAutoSelectPassengers
        )
    }

    /**
     * Converts back to the picker's zero-based month: a LocalDate in March (monthValue 3) opens
     * the picker at month 2.
     */
    private fun showDatePicker(listener: DatePickerDialog.OnDateSetListener, date: LocalDate) {
        DatePickerDialog(
            this, R.style.AppTheme_Dialog_DatePicker, listener,
            date.year, date.monthValue - 1, date.dayOfMonth
        ).show()
    }

    private fun showInvalidDateDialog() {
        val dialog = SimpleDialog.factory.newInstanceFromResources(
            this,
            R.string.manualentry_invaliddate_title,
            R.string.manualentry_invaliddate_text,
            R.string.manualentry_invaliddate_button,
            false
        )
        dialog.showDialogFragment(supportFragmentManager)
    }

    private fun showTimePicker(listener: TimePickerDialog.OnTimeSetListener, time: LocalTime) {
        // The final true selects the 24-hour clock.
        TimePickerDialog(
            this, R.style.AppTheme_Dialog_DatePicker, listener,
            time.hour, time.minute, true
        ).show()
    }

    private fun showConfirmDialog() {
        val dialog = AddManualJourneyWarningDialog.newInstance()
        dialog.setConfirmListener(object : AddManualJourneyWarningDialog.ConfirmListener {
            // The user's choice in the warning dialog is passed as needSave to onLoginResult.
            override fun onConfirmed(needSave: Boolean) {
                viewModel.onLoginResult(needSave)
            }
        })
        dialog.showDialogFragment(supportFragmentManager)
    }

    /**
     * Stored as fields so each picker request reuses one listener that routes to the start or end
     * handler.
     */
    private val startDateListener = DatePickerDialog.OnDateSetListener { view, year, month, day -> onStartDateSet(view, year, month, day) }
    private val endDateListener = DatePickerDialog.OnDateSetListener { view, year, month, day -> onEndDateSet(view, year, month, day) }
    private val startTimeListener = TimePickerDialog.OnTimeSetListener { view, hour, minute -> onStartTimeSet(view, hour, minute) }
    private val endTimeListener = TimePickerDialog.OnTimeSetListener { view, hour, minute -> onEndTimeSet(view, hour, minute) }

    private fun observeViewModel() {
        // Giving the binding the view model and this lifecycle owner lets the layout's binding
        // expressions observe LiveData themselves.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        viewModel.getCountries().observe(this) { list ->
            populateCountrySpinner(binding.destinationSpinner, list)
            populateCountrySpinner(binding.originSpinner, list)
        }

        // A null index is ignored. A non-null one selects the country and hides discountLabel, the
        // same label setSpinnerError shows for a start-country error.
        viewModel.getStartCountryIndex().observe(this) {
            if (it != null) {
                binding.discountLabel.visibility = View.GONE
                binding.destinationSpinner.setSelectedItem(it)
            }
        }

        viewModel.getEndCountryIndex().observe(this) {
            if (it != null) {
                binding.dateLabel.visibility = View.GONE
                binding.originSpinner.setSelectedItem(it)
            }
        }

        // Each new start date text also hides noteLabel.
        viewModel.getStartDateText().observe(this) {
            binding.destinationValue.text = it
            binding.noteLabel.visibility = View.GONE
        }

        // A new end date hides travellersLabel, the error label of the end date field, while its
        // background stays as setFieldError left it.
        viewModel.getEndDateText().observe(this) {
            binding.originLabel.text = it
            binding.travellersLabel.visibility = View.GONE
        }

        viewModel.getStartTimeText().observe(this) {
            binding.dateValue.text = it
        }

        viewModel.getEndTimeText().observe(this) {
            binding.destinationLabel.text = it
            binding.passengerLabel.visibility = View.GONE
        }

        viewModel.getDepartureStationError().observe(this) { hasError ->
            setFieldError(binding.destinationInput, binding.extraLabel, hasError)
        }

        viewModel.getStartCountryError().observe(this) { hasError ->
            setSpinnerError(binding.destinationSpinner, binding.discountLabel, hasError)
        }

        viewModel.getArrivalStationError().observe(this) { hasError ->
            setFieldError(binding.originInput, binding.classLabel, hasError)
        }

        viewModel.getEndCountryError().observe(this) { hasError ->
            setSpinnerError(binding.originSpinner, binding.dateLabel, hasError)
        }

        // The end date and end time errors are drawn on the labels that show the chosen values.
        viewModel.getEndDateError().observe(this) { hasError ->
            setFieldError(binding.originLabel, binding.travellersLabel, hasError)
        }

        viewModel.getEndTimeError().observe(this) { hasError ->
            setFieldError(binding.destinationLabel, binding.passengerLabel, hasError)
        }

        // Only a non-null takeOnce() result opens a picker, so an event delivered again to the
        // observer does nothing once it has been taken.
        viewModel.getDatePickerRequests().observe(this) { request ->
            request.takeOnce()?.let {
                if (it.isStart) {
                    showDatePicker(startDateListener, it.date)
                } else {
                    showDatePicker(endDateListener, it.date)
                }
            }
        }

        viewModel.getTimePickerRequests().observe(this) { request ->
            request.takeOnce()?.let {
                if (it.isStart) {
                    showTimePicker(startTimeListener, it.time)
                } else {
                    showTimePicker(endTimeListener, it.time)
                }
            }
        }

        // Reading exhaustive off the when makes it an expression, so the compiler requires a
        // branch for every Action value.
        viewModel.actionEventsState.observe(this) { action ->
            action.takeOnce()?.let {
                when (it) {
                    ManualEntryViewModel.Action.CHOOSE_TRIP -> openChooseTrip()
                    ManualEntryViewModel.Action.CREATE_TRIP -> openCreateTrip(true)
                    ManualEntryViewModel.Action.NOTIFY_ADDED_JOURNEY_MULTI_TRIP -> finishOk()
                    ManualEntryViewModel.Action.NOTIFY_INVALID_SELECTED_DATE -> showInvalidDateDialog()
                    ManualEntryViewModel.Action.NOTIFY_SAVE_ERROR -> showErrorDialog()
                }.exhaustive
            }
        }

        // Single-trip adds finish with the trip id and name, unlike
        // NOTIFY_ADDED_JOURNEY_MULTI_TRIP, which finishes with no data.
        viewModel.getTripAddedEvents().observe(this) { data ->
            data.takeOnce()?.let {
                finishWithTrip(it.tripId, it.tripName)
            }
        }

        setLoadingObserver(viewModel.getLoadingState())

        // Every emission shows the confirm dialog, whatever its value.
        viewModel.getLoginPromptEventsState().observe(this) {
            showConfirmDialog()
        }
    }

    /**
     * Errors on text fields swap the background drawable and toggle the separate error label
     * together.
     */
    private fun setFieldError(textView: TextView, errorView: View, hasError: Boolean) {
        val drawable = if (hasError) {
            R.drawable.spinner_error_background
        } else {
            R.drawable.spinner_background
        }
        textView.setBackgroundResource(drawable)

        errorView.visibility = if (hasError) View.VISIBLE else View.GONE
    }

    /**
     * Spinners draw their own error state through hasError; only the label visibility is handled
     * here.
     */
    private fun setSpinnerError(spinner: CustomSpinner, errorView: View, hasError: Boolean) {
        spinner.hasError = hasError

        errorView.visibility = if (hasError) View.VISIBLE else View.GONE
    }

}
