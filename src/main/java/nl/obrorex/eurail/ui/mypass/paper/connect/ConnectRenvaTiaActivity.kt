/*
 * Hosts the form for connecting a paper pass to a trip: the user fills spinners and a class radio
 * group, or scans the pass to prefill them, and the result goes back to the caller. Each widget
 * change goes to PaperPassViewModel, which drives the screen back through the LiveData observed in
 * observeViewModel. That LiveData carries lists for the spinners, the validity state, the save
 * button state, and one-time events for scanning, errors and completion. In onCreate the view
 * model must exist before the widgets are wired, because the listeners and the issuer list read
 * it. Scanning runs from the view model's scanner event through the camera permission check to
 * ScanRenvaTiaActivity, and its result returns through the view model as a reviewed pass that
 * fillForm writes into the widgets.
 */
package nl.obrorex.eurail.ui.mypass.paper.connect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import app.model.booking.ScannedPassAndTraveller
import camera.CameraSupport
import ui.dialogs.MessageDialog
import ui.dialogs.SimpleDialog
import eu.interrail.tortevia.R
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import nl.obrorex.eurail.data.source.models.TravelClass
import nl.obrorex.eurail.data.source.models.TravellerCategory
import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity
import nl.obrorex.eurail.utils.graphic.CustomSpinner
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import org.threeten.bp.LocalDate
import app.di.factory2.CountryItem
import app.di.factory2.PaperPassTypeHolder
import app.di.factory2.PaperPassViewModel
import app.di.factory2.PaperPassViewModelFactory
import app.di.factory2.PassOptionsProvider
import app.di.factory2.UpdatedTrip
import app.di.factory2.ConnectSuccess
import app.pass.ValidityInfo
import app.resources.BaseActivity
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.spinner.HintSpinnerAdapter
import app.ui2.OneTimeValue
import app.ui2.PassFormatter

/**
 * Started through its companion's builders with a pass cover number, start date and trip name. It
 * finishes with RESULT_OK when a trip is connected (with the trip id), when a pass is created, or
 * on back, and with RESULT_CANCELED only from the cancel button.
 */
class ConnectRenvaTiaActivity : BaseActivity() {

    /**
     * Created in onCreate from viewModelFactory; it is lateinit, so any read before that line
     * throws.
     */
    lateinit var viewModel: PaperPassViewModel
    /**
     * Not assigned in this class; it must be set before onCreate reaches the ViewModelProvider
     * call, or the lateinit read throws.
     */
    lateinit var viewModelFactory: PaperPassViewModelFactory

    /**
     * Every TravellerCategory constant in declaration order, built once on first use; this is the
     * fixed item list of the traveller type spinner.
     */
    private val travellerTypes by lazy { TravellerCategory.values().toList() }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires; each scan result goes to onScanResult.
     */
    private val scanPassLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onScanResult(it)
    }

    /**
     * Kept so onValidCountriesChanged can swap items into the same adapter; it is null until
     * setupValidCountriesSpinner runs, and the safe call drops item updates made before then.
     */
    private var validCountryAdapter: HintSpinnerAdapter<CountryItem>? = null

    /**
     * Kept so onCountriesChanged can replace items in place; it is null until setupCountrySpinner
     * runs.
     */
    private var countryAdapter: HintSpinnerAdapter<CountryItem>? = null

    /**
     * The only exit that reports RESULT_CANCELED.
     */
    private fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Used when a new pass is saved; the empty Intent carries no trip id, unlike finishWithTripId.
     */
    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Returns the connected trip's id under RESULT_EXTRA_TRIP_ID so the caller can read it from
     * the result data.
     */
    private fun finishWithTripId(tripId: String) {
        val returnIntent = Intent()
        returnIntent.putExtra(RESULT_EXTRA_TRIP_ID, tripId)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Back also reports RESULT_OK, but with no data Intent, so a caller can tell it from
     * finishWithSuccess only by the null data.
     */
    private fun finishOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    @JvmName("travellerTypeList")
    private fun getTravellerTypes(): List<TravellerCategory> = travellerTypes

    /**
     * Wires every control and gives each spinner its first adapter. Each selection listener reads
     * the spinner's current item and casts it with as?, so a placeholder or an entry of another
     * type reaches the view model as null. Pass types and validity periods start with empty lists
     * until the view model publishes them.
     */
    private fun setupSpinnersAndListeners() {

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { this.onBackClick(it) }
        findViewById<ImageView>(ViewIds.cancelButton).setOnClickListener { this.onCancelClick(it) }

        findViewById<Button>(ViewIds.scan_your_pass_button).setOnClickListener { this.onScanPassClick(it) }
        findViewById<Button>(ViewIds.connectBtn).setOnClickListener { this.onConnectClick(it) }


        /*-- Country spinner --*/
        setupCountrySpinner()
        findViewById<CustomSpinner>(ViewIds.countrySpinner).setOnSelectionChanged {
            viewModel.selectCountry(findViewById<CustomSpinner>(ViewIds.countrySpinner).selectedItem as? CountryItem)
        }

        /*-- Pass type spinner --*/
        setPassTypeItems(emptyList())
        findViewById<CustomSpinner>(ViewIds.passTypeSpinner).setOnSelectionChanged {
            viewModel.selectPassType(findViewById<CustomSpinner>(ViewIds.passTypeSpinner).selectedItem as? PaperPassTypeHolder)
        }

        /*-- Traveller type spinner --*/
        setupTravellerTypeSpinner()
        findViewById<CustomSpinner>(ViewIds.travellerTypeSpinner).setOnSelectionChanged {
            viewModel.selectPassengerCategory(findViewById<CustomSpinner>(ViewIds.travellerTypeSpinner).selectedItem as? TravellerCategory)
        }

        /*-- Radiobuttons --*/
        findViewById<RadioGroup>(ViewIds.radiogroupSelectClass).setOnCheckedChangeListener { group, checkedId ->
            onClassSelected(group, checkedId)
        }

        // Installs the adapter and hides the spinner; setValidCountryVisible(false) also sends a
        // null valid-in-country choice to the view model, which is why viewModel must already
        // exist here.
        setupValidCountriesSpinner()
        findViewById<CustomSpinner>(ViewIds.validCountrySpinner).setOnSelectionChanged {
            viewModel.selectValidInCountry(findViewById<CustomSpinner>(ViewIds.validCountrySpinner).selectedItem as? CountryItem)
        }

        setValidityPeriodItems(emptyList())
        findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).setOnSelectionChanged {
            viewModel.selectValidity(findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).selectedItem as? ValidityInfo)
        }

        /*-- Issuer spinner --*/
        setupIssuerSpinner()
        findViewById<CustomSpinner>(ViewIds.issuerSpinner).setOnSelectionChanged {
            viewModel.selectCarrier(findViewById<CustomSpinner>(ViewIds.issuerSpinner).selectedItem as? PassOptionsProvider.CarriersItem)
        }

        val scanPassButton = findViewById<View>(ViewIds.scan_your_pass_button)

        // The scan button is shown only where CameraSupport reports the TWO_MEGAPIXEL feature;
        // otherwise GONE removes it from the layout and the form can only be filled by hand.
        if (CameraSupport.isSupported(CameraSupport.Feature.TWO_MEGAPIXEL, this)) {
            scanPassButton.visibility = View.VISIBLE
        } else {
            scanPassButton.visibility = View.GONE
        }

    }

    /**
     * Back finishes with RESULT_OK rather than cancelling.
     */
    private fun onBackClick(view: View) {
        finishOk()
    }

    private fun onCancelClick(view: View) {
        finishCancelled()
    }

    /**
     * Only informs the view model; the permission check and the scan start happen later, in
     * requestCameraOrScan, when showScannerSource emits.
     */
    private fun onScanPassClick(view: View) {
        viewModel.onScanClicked()
    }

    /**
     * Clears any red error tint left by fillForm, then reports which class is checked as two
     * flags. Example: after clearCheck the id is -1, so both flags are false; checking the
     * first-class button gives true and false.
     */
    private fun onClassSelected(group: RadioGroup, checkedId: Int) {
        group.tintRadioButtons(false)

        val firstClassTravelClass = checkedId == R.id.radioButtonFirstClass
        val secondClassTravelClass = checkedId == R.id.radioButtonSecondClass

        viewModel.selectTravelClass(firstClassTravelClass, secondClassTravelClass)
    }

    /**
     * Applies red or the normal colour to the tint and text of each AppCompatRadioButton child;
     * other children are skipped. The tint list has a single entry, for the enabled state.
     */
    fun RadioGroup.tintRadioButtons(hasError: Boolean) {
        children.filter { it is AppCompatRadioButton }.forEach { radioButton ->
            (radioButton as AppCompatRadioButton).let {
                val colorStateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(context.getColor(if (hasError) R.color.red else R.color.radiobutton_color_active))
                )
                val textColorRes = if (hasError) R.color.red else R.color.text_color
                it.buttonTintList = colorStateList
                it.setTextColor(context.getColor(textColorRes))
                it.resetCheckedState()
            }
        }
    }

    /**
     * Cycles the checked flag to false and back, so the button ends in the same checked state it
     * started in.
     */
    fun AppCompatRadioButton.resetCheckedState() {
        val isChecked = this.isChecked
        setChecked(false)
        setChecked(isChecked)
    }

    /**
     * Saving is left to the view model; the outcome comes back through connectSuccessSource,
     * saveFinishedSource or saveFailedSource.
     */
    private fun onConnectClick(view: View) {
        viewModel.saveTrip()
    }

    /**
     * Shown in the support fragment manager under ERROR_DIALOG_TAG.
     */
    private fun showErrorDialog(title: String, description: String, button: String) {
        val dialog = SimpleDialog.newInstance(title, description, button)
        dialog.show(supportFragmentManager, ERROR_DIALOG_TAG)
    }

    private fun showDefaultError() {
        val title = getString(R.string.general_dialog_error_title)
        val description = getString(R.string.general_dialog_error_description)
        val button = getString(R.string.general_dialog_error_button_confirm)
        showErrorDialog(title, description, button)
    }

    /**
     * Launches scanning at once if every permission in requiredPermissions is granted; otherwise
     * it asks for them and continues in onRequestPermissionsResult under CAMERA_REQUEST_CODE.
     */
    private fun requestCameraOrScan() {
        if (hasCameraPermission()) {
            launchScanScreen()
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, CAMERA_REQUEST_CODE)
        }
    }

    private fun launchScanScreen() {
        // Started through scanPassLauncher, so the result returns to onScanResult.
        val intent = ScanRenvaTiaActivity.createIntent(this)
        scanPassLauncher.launch(intent)
    }

    /**
     * Only a RESULT_OK result whose data holds a ScannedPassAndTraveller under resultReviewKey is
     * passed on. A cancelled scan, missing data or any other type is ignored, and the form stays
     * as it was.
     */
    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->

                intent.getSerializableExtra("resultReviewKey")?.let {
                    (it as? ScannedPassAndTraveller)?.let { scannedPassAndTraveller ->
                        viewModel.onScanResult(scannedPassAndTraveller)
                    }
                }
            }
        }
    }

    /**
     * Writes a reviewed scan into the form. For each spinner it finds the matching item in that
     * spinner's adapter, selects it, and flags the spinner in error when nothing matches. Inside
     * apply, findViewById runs on the CustomSpinner, so spinnerView is that widget's inner
     * Spinner. Positions are shifted by one: item 0 is selected at position 1, and a miss (-1)
     * selects position 0, the same position resetSelections uses to clear a spinner. If the
     * adapter is not a HintSpinnerAdapter, the index falls back to -1.
     */
    private fun fillForm(scannedPaperPass: PaperPassViewModel.ReviewedScannedPaperPass) {
        val corCountryCode = scannedPaperPass.coRCountryCode
        // Countries match on the country code; an item with no country has a null code and never
        // matches a non-null scanned code.
        findViewById<CustomSpinner>(ViewIds.countrySpinner).apply {
            val countryAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<CountryItem>
            val countryIndex = countryAdapter?.items?.indexOfFirst { it?.country?.code == corCountryCode } ?: -1
            setSelectedItem(countryIndex + 1)
            hasError = countryIndex == -1
            // Keeps the widget's enabled or disabled state in line with its inner Spinner after
            // the error flag changes.
            if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                setEnabledState()
            } else {
                setDisabledState()
            }
        }

        val passType = scannedPaperPass.paperPassType
        findViewById<CustomSpinner>(ViewIds.passTypeSpinner).apply {
            val passTypeAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<PaperPassTypeHolder>
            // Pass types match on code. The list comes from passTypesSource, so if the view model
            // has not yet published one, the lookup misses and the spinner is flagged.
            val passTypeIndex = passTypeAdapter?.items?.indexOfFirst { it?.code == passType } ?: -1
            setSelectedItem(passTypeIndex + 1)
            hasError = passTypeIndex == -1
            if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                setEnabledState()
            } else {
                setDisabledState()
            }
        }

        val travellerType = scannedPaperPass.travellerCategory
        findViewById<CustomSpinner>(ViewIds.travellerTypeSpinner).apply {
            val travellerTypeAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<TravellerCategory>
            // Traveller categories match by equality against the fixed enum list.
            val travellerTypeIndex = travellerTypeAdapter?.items?.indexOfFirst { it == travellerType } ?: -1
            setSelectedItem(travellerTypeIndex + 1)
            hasError = travellerTypeIndex == -1
            if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                setEnabledState()
            } else {
                setDisabledState()
            }
        }

        findViewById<RadioGroup>(ViewIds.radiogroupSelectClass).run {
            // check fires the group's listener when the id changes, so onClassSelected clears the
            // error tint and reports the class. Any other value paints both buttons red.
            when (scannedPaperPass.travelClass) {
                TravelClass.FIRST_CLASS -> this.check(R.id.radioButtonFirstClass)
                TravelClass.SECOND_CLASS -> this.check(R.id.radioButtonSecondClass)
                else -> tintRadioButtons(true)
            }
        }

        val issuer = scannedPaperPass.carriersItem
        findViewById<CustomSpinner>(ViewIds.issuerSpinner).apply {
            val issuerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<PassOptionsProvider.CarriersItem>
            // Issuers match on civCode. A null scanned issuer compares null against each code, so
            // it matches only an item whose civCode is null; otherwise it ends at position 0 with
            // the error flag set.
            val issuerIndex = issuerAdapter?.items?.indexOfFirst { issuer?.civCode == it?.civCode } ?: -1
            setSelectedItem(issuerIndex + 1)
            hasError = issuerIndex == -1
            if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                setEnabledState()
            } else {
                setDisabledState()
            }
        }


        // Valid-in-country and validity period spinners: those holding a scanned value are filled with a delay
        if (scannedPaperPass.validInCountryCode == null) {
            // With no scanned valid-in-country code this spinner is set at once. The lookup
            // compares each item's code with null, so it misses unless an item lacks a code, and
            // the spinner is then flagged.
            findViewById<CustomSpinner>(ViewIds.validCountrySpinner).apply {
                val spinnerValue = scannedPaperPass.validInCountryCode
                val spinnerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<CountryItem>
                val index = spinnerAdapter?.items?.indexOfFirst { it?.country?.code == spinnerValue } ?: -1
                setSelectedItem(index + 1)
                hasError = index == -1
                if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                    setEnabledState()
                } else {
                    setDisabledState()
                }
            }
            // Neither value was scanned: the validity period is also set at once, and a miss
            // leaves position 0 with the error flag set.
            if (scannedPaperPass.validityInfo == null) {
                findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).apply {
                    val spinnerValue = scannedPaperPass.validityInfo
                    val spinnerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<ValidityInfo>
                    val index = spinnerAdapter?.items?.indexOfFirst { it == spinnerValue } ?: -1
                    setSelectedItem(index + 1)
                    hasError = index == -1
                    if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                        setEnabledState()
                    } else {
                        setDisabledState()
                    }
                }
            } else {
                // A scanned validity period is looked up 20 ms later on the main thread. The
                // adapter is read inside the posted block, so the lookup uses whatever adapter the
                // spinner holds then; setValidityPeriodItems installs a new adapter each time the
                // view model's validity state changes.
                Handler(Looper.getMainLooper()).postDelayed({
                    findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).apply {
                        val spinnerValue = scannedPaperPass.validityInfo
                        val spinnerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<ValidityInfo>
                        val index = spinnerAdapter?.items?.indexOfFirst { it == spinnerValue } ?: -1
                        setSelectedItem(index + 1)
                        hasError = index == -1
                        if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                            setEnabledState()
                        } else {
                            setDisabledState()
                        }
                    }
                }, 20)
            }
        } else {
            // A country was scanned but no period: both spinners are set in one block posted 20 ms
            // later, country first.
            if (scannedPaperPass.validityInfo == null) {
                Handler(Looper.getMainLooper()).postDelayed({
                    findViewById<CustomSpinner>(ViewIds.validCountrySpinner).apply {
                        val spinnerValue = scannedPaperPass.validInCountryCode
                        val spinnerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<CountryItem>
                        val index = spinnerAdapter?.items?.indexOfFirst { it?.country?.code == spinnerValue } ?: -1
                        setSelectedItem(index + 1)
                        hasError = index == -1
                        if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                            setEnabledState()
                        } else {
                            setDisabledState()
                        }
                    }
                    findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).apply {
                        val spinnerValue = scannedPaperPass.validityInfo
                        val spinnerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<ValidityInfo>
                        val index = spinnerAdapter?.items?.indexOfFirst { it == spinnerValue } ?: -1
                        setSelectedItem(index + 1)
                        hasError = index == -1
                        if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                            setEnabledState()
                        } else {
                            setDisabledState()
                        }
                    }
                }, 20)
            } else {
                // Both values were scanned: the country is set after 20 ms and the period 50 ms
                // after that, about 70 ms after fillForm, so the period lookup runs only after the
                // valid-in-country selection is made.
                Handler(Looper.getMainLooper()).postDelayed({
                    findViewById<CustomSpinner>(ViewIds.validCountrySpinner).apply {
                        val spinnerValue = scannedPaperPass.validInCountryCode
                        val spinnerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<CountryItem>
                        val index = spinnerAdapter?.items?.indexOfFirst { it?.country?.code == spinnerValue } ?: -1
                        setSelectedItem(index + 1)
                        hasError = index == -1
                        if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                            setEnabledState()
                        } else {
                            setDisabledState()
                        }
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).apply {
                            val spinnerValue = scannedPaperPass.validityInfo
                            val spinnerAdapter = findViewById<Spinner>(ViewIds.spinnerView).adapter as? HintSpinnerAdapter<ValidityInfo>
                            val index = spinnerAdapter?.items?.indexOfFirst { it == spinnerValue } ?: -1
                            setSelectedItem(index + 1)
                            hasError = index == -1
                            if (findViewById<Spinner>(ViewIds.spinnerView).isEnabled) {
                                setEnabledState()
                            } else {
                                setDisabledState()
                            }
                        }
                    }, 50)
                }, 20)
            }
        }
    }

    /**
     * Replaces the items of the existing adapter in place; the country spinner keeps one adapter
     * for the screen's lifetime.
     */
    private fun setCountryItems(items: List<CountryItem>) {
        countryAdapter?.items = items
    }

    private fun setValidCountryItems(items: List<CountryItem>) {
        validCountryAdapter?.items = items
    }

    /**
     * Localized country name for spinner rows, or an empty string when the item has no country.
     */
    private val CountryItem.label: String
        get() = this.country?.localizedName(resources) ?: ""

    /**
     * The adapter starts with no countries and a placeholder text; items arrive later through
     * onCountriesChanged.
     */
    private fun setupCountrySpinner() {
        val adapter = HintSpinnerAdapter<CountryItem>(this, R.layout.spinner_single_line, R.string.renvatia_connectnewpass_cor_placeholder, emptyList()) { it?.label ?: "" }
        countryAdapter = adapter
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<CustomSpinner>(ViewIds.countrySpinner).adapter = countryAdapter
        findViewById<CustomSpinner>(ViewIds.countrySpinner).setEnabledState()
    }

    private fun setupTravellerTypeSpinner() {
        // Row text for each category comes from PassFormatter; a null item maps to an empty
        // string.
        val adapter = HintSpinnerAdapter<TravellerCategory>(this, R.layout.spinner_single_line, R.string.renvatia_connectnewpass_travellertype_placeholder, getTravellerTypes()) { item -> item?.let { PassFormatter.categoryText(resources, it) } ?: "" }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<CustomSpinner>(ViewIds.travellerTypeSpinner).adapter = adapter
        findViewById<CustomSpinner>(ViewIds.travellerTypeSpinner).setEnabledState()
    }

    private fun setupIssuerSpinner() {
        // Reads viewModel.carriers once at setup, so the issuer list is fixed for the screen.
        val adapter = HintSpinnerAdapter<PassOptionsProvider.CarriersItem>(this, R.layout.spinner_single_line, R.string.renvatia_connectnewpass_issuer_placeholder, viewModel.carriers) { it?.displayName ?: "" }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<CustomSpinner>(ViewIds.issuerSpinner).adapter = adapter
        findViewById<CustomSpinner>(ViewIds.issuerSpinner).setEnabledState()
    }

    private fun setupValidCountriesSpinner() {
        // Starts empty and hidden; the spinner is shown only when isPaperPassOcp reports true.
        val adapter = HintSpinnerAdapter<CountryItem>(this, R.layout.spinner_single_line, R.string.renvatia_connectnewpass_validcountries_placeholder, emptyList()) { it?.label ?: "" }
        validCountryAdapter = adapter
        findViewById<CustomSpinner>(ViewIds.validCountrySpinner).adapter = adapter
        setValidCountryVisible(false)
    }

    /**
     * Builds a new adapter for every list rather than updating one in place; items are formatted
     * through PassFormatter.formatTravelInfo.
     */
    private fun setValidityPeriodItems(items: List<ValidityInfo>) {
        val adapter = HintSpinnerAdapter<ValidityInfo>(this, R.layout.spinner_single_line, R.string.renvatia_connectnewpass_validityperiod_placeholder, items) { validItem ->
            validItem?.let { PassFormatter.formatTravelInfo(resources, it) } ?: ""
        }
        findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).adapter = adapter
    }

    /**
     * Each LiveData is bound to this activity's lifecycle. Plain values (loading, lists, flags,
     * validity state) mirror the view model's state; the OneTimeValue sources carry events whose
     * payload is taken with takeOnce.
     */
    private fun observeViewModel() {
        viewModel.isLoading.observe(this, ::onLoadingChanged)
        viewModel.countryItems.observe(this, ::onCountriesChanged)
        viewModel.passTypesSource.observe(this, ::onPassTypesChanged)
        viewModel.validInCountryItems.observe(this, ::onValidCountriesChanged)
        viewModel.isPaperPassOcp.observe(this, ::onValidCountryVisibilityChanged)
        viewModel.validityState.observe(this, ::onValidityPeriodsState)
        viewModel.isSaveEnabled.observe(this, ::onConnectEnabledChanged)
        viewModel.connectSuccessSource.observe(this, ::onPassConnected)
        viewModel.saveFinishedSource.observe(this, ::onNewPassCreated)
        viewModel.saveFailedSource.observe(this, ::onErrorShown)
        viewModel.showScannerSource.observe(this, ::onPermissionRequested)
        viewModel.scanStartedSource.observe(this, ::onFormReset)
        viewModel.scannedPaperPassSource.observe(this, ::onFormLoaded)
        viewModel.closeSource.observe(this, ::onCameraWarningRequested)
    }

    /**
     * Any state other than Enabled, including null, empties the list, clears the view model's
     * validity choice and disables the spinner.
     */
    private fun onValidityPeriodsState(validityState: PaperPassViewModel.ValidityState?) {
        when (validityState) {
            is PaperPassViewModel.ValidityState.Enabled -> {
                setValidityPeriods(validityState.validityInfo)
            }
            else -> {
                clearValidityPeriods()
            }
        }
    }

    /**
     * Changes only the button's style, through the setEnabledButtonStyle and
     * setDisabledButtonStyle extensions.
     */
    private fun onConnectEnabledChanged(enabled: Boolean) {
        if (enabled) {
            findViewById<Button>(ViewIds.connectBtn).setEnabledButtonStyle()
        } else {
            findViewById<Button>(ViewIds.connectBtn).setDisabledButtonStyle()
        }
    }

    /**
     * A connect success carries the trip whose id is returned to the caller; when takeOnce gives
     * null, nothing is done.
     */
    private fun onPassConnected(updatedTrip: OneTimeValue<ConnectSuccess>) {
        updatedTrip.takeOnce()?.let {
            finishWithTripId(it.trip.id)
        }
    }

    /**
     * The UpdatedTrip payload is not passed on; the caller only gets RESULT_OK with an empty
     * Intent.
     */
    private fun onNewPassCreated(updatedTrip: OneTimeValue<UpdatedTrip>) {
        updatedTrip.takeOnce()?.let {
            finishWithSuccess()
        }
    }

    /**
     * Every failure shows the same generic error dialog; the event's payload is ignored.
     */
    private fun onErrorShown(event: OneTimeValue<*>) {
        event.takeOnce()?.let {
            showDefaultError()
        }
    }

    private fun onPermissionRequested(event: OneTimeValue<*>) {
        event.takeOnce()?.let {
            requestCameraOrScan()
        }
    }

    /**
     * Clears the manual selections; the valid-in-country and validity period spinners are not
     * reset here.
     */
    private fun onFormReset(event: OneTimeValue<*>) {
        event.takeOnce()?.let {
            resetSelections()
        }
    }

    private fun onFormLoaded(event: OneTimeValue<PaperPassViewModel.ReviewedScannedPaperPass>) {
        event.takeOnce()?.let {
            fillForm(it)
        }
    }

    /**
     * closeSource shows the camera-access dialog rather than closing the screen.
     */
    private fun onCameraWarningRequested(event: OneTimeValue<*>) {
        event.takeOnce()?.let {
            showCameraAccessDialog()
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        findViewById<LoadingIndicator>(ViewIds.loadingIndicator).setLoaderEnabled(loading)
    }

    private fun onCountriesChanged(items: List<CountryItem>) {
        setCountryItems(items)
    }

    private fun onPassTypesChanged(items: List<PaperPassTypeHolder>) {
        setPassTypeItems(items)
    }

    /**
     * isOcp true shows and enables the valid-in-country spinner; false hides it and clears its
     * value.
     */
    private fun onValidCountryVisibilityChanged(isOcp: Boolean) {
        setValidCountryVisible(isOcp)
    }

    private fun onValidCountriesChanged(items: List<CountryItem>) {
        setValidCountryItems(items)
    }

    /**
     * Hiding also disables the spinner, moves it to position 0 and sends null to the view model,
     * so no valid-in-country choice stays set while the field is hidden.
     */
    private fun setValidCountryVisible(visible: Boolean) {
        findViewById<CustomSpinner>(ViewIds.validCountrySpinner).visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) findViewById<CustomSpinner>(ViewIds.validCountrySpinner).setEnabledState() else {
            findViewById<CustomSpinner>(ViewIds.validCountrySpinner).setDisabledState()
            findViewById<CustomSpinner>(ViewIds.validCountrySpinner).setSelectedItem(0)
            viewModel.selectValidInCountry(null)
        }
    }

    /**
     * Installs the new list and enables the spinner; the view model's current validity choice is
     * not changed here.
     */
    private fun setValidityPeriods(items: List<ValidityInfo>) {
        setValidityPeriodItems(items)
        findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).setEnabledState()
    }

    /**
     * Clears both the list and the view model's choice before disabling, so a validity picked
     * under an earlier state is not kept.
     */
    private fun clearValidityPeriods() {
        setValidityPeriodItems(emptyList())
        viewModel.selectValidity(null)
        findViewById<CustomSpinner>(ViewIds.validityPeriodSpinner).setDisabledState()
    }

    /**
     * Sets each listed spinner to position 0 and unchecks the class. clearCheck reaches
     * onClassSelected with id -1, so the view model is told neither class is selected.
     */
    private fun resetSelections() {
        findViewById<CustomSpinner>(ViewIds.countrySpinner).setSelectedItem(0)
        findViewById<CustomSpinner>(ViewIds.passTypeSpinner).setSelectedItem(0)
        findViewById<CustomSpinner>(ViewIds.travellerTypeSpinner).setSelectedItem(0)
        findViewById<RadioGroup>(ViewIds.radiogroupSelectClass).clearCheck()
        findViewById<CustomSpinner>(ViewIds.issuerSpinner).setSelectedItem(0)
    }

    /**
     * Creates a fresh adapter for each list. Setup calls it with an empty list, so the spinner has
     * an adapter before the view model publishes pass types.
     */
    private fun setPassTypeItems(items: List<PaperPassTypeHolder>) {
        val passTypeAdapter = HintSpinnerAdapter(
                this,
                R.layout.spinner_single_line,
                R.string.renvatia_connectnewpass_passtype_placeholder,
                items
        ) { it?.label ?: "" }
        findViewById<CustomSpinner>(ViewIds.passTypeSpinner).adapter = passTypeAdapter
        findViewById<CustomSpinner>(ViewIds.passTypeSpinner).setEnabledState()
    }

    /**
     * An extension on the nullable type so the adapter's label lambda can pass a missing item; a
     * null holder or a null value gives an empty string.
     */
    private val PaperPassTypeHolder?.label: String
        get() = this?.value ?: ""

    /**
     * The confirm action opens this app's system details page, where the camera permission can be
     * granted; dismissing does nothing and the screen stays open.
     */
    private fun showCameraAccessDialog() {
        val dialog = MessageDialog.newInstance(R.string.camera_access_warning_popup_title,
                R.string.camera_access_warning_popup_text,
                R.string.general_authentication_confirm,
                R.string.general_skip_button,
                true)
        dialog.setListener(object : MessageDialog.ActionListener {
            override fun onAction() {
                this@ConnectRenvaTiaActivity.startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", this@ConnectRenvaTiaActivity.packageName, null)
                })
            }
            override fun onDismiss() = Unit
        })
        dialog.show(supportFragmentManager, CAMERA_ACCESS_DIALOG_TAG)
    }

    /**
     * True only when every permission in requiredPermissions is granted; with its single CAMERA
     * entry this is just the camera check.
     */
    private fun hasCameraPermission() = requiredPermissions.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The view model is created before the widgets are wired because their setup reads it;
     * observers are attached only after initialize.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paper_pass)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PaperPassViewModel::class.java)

        setupSpinnersAndListeners()
        // Trip name and cover number are unwrapped with !!, and the start date is cast without a
        // null check, so a launch without these extras throws here; buildIntent always writes
        // them. Trip id and old pass id may be null, as startForResult sends.
        viewModel.initialize(
                intent.getStringExtra(EXTRA_TRIP_NAME)!!,
                intent.getStringExtra(EXTRA_PASS_COVER_NUMBER)!!,
                intent.getSerializableExtra(EXTRA_START_DATE) as LocalDate,
                intent.getStringExtra(EXTRA_TRIP_ID),
                intent.getStringExtra(EXTRA_OLDPASS_ID),
                intent.getBooleanExtra(EXTRA_IS_DUPLICATING, false)
        )
        observeViewModel()
    }

    /**
     * Only CAMERA_REQUEST_CODE is handled. The grant is re-checked rather than read from
     * grantResults; if granted the scan starts, otherwise the view model is told through
     * requestClose.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == CAMERA_REQUEST_CODE) {
            if (hasCameraPermission()) {
                launchScanScreen()
            } else {
                viewModel.requestClose()
            }
        }
    }

    /**
     * Builds the intents for this screen; callers read the connected trip id from the result data
     * under RESULT_EXTRA_TRIP_ID.
     */
    companion object Launcher {
        private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

        const val RESULT_EXTRA_TRIP_ID = "CREATE_AND_CONNECT_TRIP_ID_RESULT_EXTRA"

        private const val EXTRA_PASS_COVER_NUMBER = "EXTRA_PASS_COVER_NUMBER"
        private const val EXTRA_START_DATE = "EXTRA_START_DATE"
        private const val EXTRA_TRIP_NAME = "EXTRA_TRIP_NAME"
        private const val EXTRA_TRIP_ID = "EXTRA_TRIP_ID"
        private const val EXTRA_OLDPASS_ID = "EXTRA_OLDPASS_ID"
        private const val EXTRA_IS_DUPLICATING = "EXTRA_IS_DUPLICATING"

        private const val ERROR_DIALOG_TAG = "ERROR_DIALOG_TAG"
        private const val CAMERA_ACCESS_DIALOG_TAG = "CAMERA_ACCESS_DIALOG_TAG"

        /**
         * Matched in onRequestPermissionsResult to recognise this activity's camera permission
         * request.
         */
        private const val CAMERA_REQUEST_CODE = 10
        /**
         * Passed to the caller's startActivityForResult by startForResult; the caller matches it
         * when the result returns.
         */
        private const val CONNECT_PAPER_PASS_REQUEST_CODE = 7

        /**
         * The one place that writes every extra onCreate reads, keeping keys and types in step;
         * nullable ids are written even when null.
         */
        private fun buildIntent(
            activity: Activity,
            passCoverNumber: String,
            startDate: LocalDate,
            tripName: String,
            tripId: String?,
            oldPassId: String?,
            duplicating: Boolean
        ): Intent {
            return Intent(activity, ConnectRenvaTiaActivity::class.java).apply {
                putExtra(EXTRA_PASS_COVER_NUMBER, passCoverNumber)
                putExtra(EXTRA_START_DATE, startDate)
                putExtra(EXTRA_TRIP_NAME, tripName)
                putExtra(EXTRA_TRIP_ID, tripId)
                putExtra(EXTRA_OLDPASS_ID, oldPassId)
                putExtra(EXTRA_IS_DUPLICATING, duplicating)
            }
        }

        /**
         * Connects a new pass with no trip id, no old pass and no duplication; the caller's result
         * callback receives the outcome under CONNECT_PAPER_PASS_REQUEST_CODE.
         */
        fun startForResult(activity: Activity, passCoverNumber: String, startDate: LocalDate, tripName: String) {
            activity.startActivityForResult(buildIntent(activity, passCoverNumber, startDate, tripName, null, null, false), CONNECT_PAPER_PASS_REQUEST_CODE)
        }

        /**
         * For a pass tied to an existing trip, with an optional old pass id; the caller launches
         * the returned Intent itself.
         */
        fun createIntentWithOldPass(
            activity: Activity,
            passCoverNumber: String,
            startDate: LocalDate,
            tripName: String,
            tripId: String,
            oldPassId: String?
        ): Intent {
            return buildIntent(
                activity,
                passCoverNumber,
                startDate,
                tripName,
                tripId,
                oldPassId,
                false
            )
        }

        /**
         * Like createIntentWithOldPass, but with no old pass and the duplicating flag set to true.
         */
        fun createDuplicateIntent(activity: Activity, passCoverNumber: String, startDate: LocalDate, tripName: String, tripId: String): Intent {
            return buildIntent(
                activity,
                passCoverNumber,
                startDate,
                tripName,
                tripId,
                null,
                true
            )
        }
    }
}
