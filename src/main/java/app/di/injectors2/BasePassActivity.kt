/*
 * Base screen for choosing a pass and setting its start date, which passes taps and dialog results
 * to a PaperPassViewModel and shows errors and FAQ dialogs. onCreate runs the subclass hooks in a
 * fixed order: layout, injection, view model, views. The date field is guarded by detaching its
 * click listener until the picker is dismissed. A child activity launched through resultLauncher
 * that returns RESULT_OK with data ends this screen with the same result.
 */
package app.di.injectors2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.annotation.LayoutRes
import app.resources.BaseActivity
import eu.interrail.tortevia.R.id as ViewIds
import ui.dialogs.SimpleDialog
import eu.interrail.tortevia.R
import app.ui.ext.isDialogShowing
import ui.faq.FaqDialog
import app.faq2.FaqItem
import javax.inject.Inject
import org.threeten.bp.LocalDate
import app.createtrip.PassSelectionAdapter

abstract class BasePassActivity : BaseActivity(), PassSelectionAdapter.PassSelectionListener {

    /**
     * Must be assigned by initViewModel, because the pass, date and close callbacks use it with no
     * initialization check.
     */
    protected lateinit var viewModel: PaperPassViewModel

    @Inject lateinit var dialogFaqLazy: dagger.Lazy<FaqDialog>

    protected val passSelector = PassSelectionAdapter()

    protected val onCloseClickListener = View.OnClickListener { onCloseClick(it) }
    /**
     * Holds the view whose click listener was removed, so onDialogDismiss knows which view to
     * rewire. Stays null until the first tap.
     */
    private var dateField: View? = null
    private fun onCloseClick(view: View) {
        // Detaching the listener makes further taps do nothing, so the picker opens once. Only
        // onDialogDismiss reattaches it, after a date picker closes.
        dateField = view.apply { setOnClickListener(null) }
        viewModel.showDatePicker()
    }

    private fun onResultReceived(result: ActivityResult) {
        // Any other result code leaves this screen open. A RESULT_OK without data returns early,
        // so the activity neither sets a result nor finishes.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data ?: return)
            finish()
        }
    }

    /**
     * The month comes from DatePicker, which counts 0–11, and is passed on unchanged.
     */
    private fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.setStartDate(year, month, dayOfMonth)
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        // Dismissal follows both a chosen date and a cancel, so the field is always re-armed once
        // the picker closes.
        dateField?.setOnClickListener(onCloseClickListener)
    }

    private fun showDuplicateIssueError() {
        val title = getString(R.string.renvatia_alreadyconnected_error_title)
        val description = getString(R.string.renvatia_alreadyconnected_error_description)
        val button = getString(R.string.general_button_confirm)

        showErrorDialog(title, description, button)
    }

    private fun showErrorDialog(title: String, description: String, buttonText: String) {
        // Each call makes a new dialog under the same tag.
        SimpleDialog.newInstance(title, description, buttonText)
                .show(supportFragmentManager, "error-dialog")
    }

    private fun showCreationError() {
        val title = getString(R.string.general_dialog_error_title)
        val description = getString(R.string.general_dialog_error_description)
        val button = getString(R.string.general_dialog_error_button_confirm)

        showErrorDialog(title, description, button)
    }

    private fun showInvalidPassCoverError() {
        val title = getString(R.string.renvatia_invalidpasscover_error_title)
        val description = getString(R.string.renvatia_invalidpasscover_error_description)
        val button = getString(R.string.general_button_confirm)

        showErrorDialog(title, description, button)
    }

    private fun showInvalidStartDateError() {
        val title = getString(R.string.renvatia_invalidstartdate_error_title)
        val description = getString(R.string.renvatia_invalidstartdate_error_description)
        val button = getString(R.string.general_button_confirm)

        showErrorDialog(title, description, button)
    }

    private fun showOfflineError() {
        val title = getString(R.string.general_error_activation_offline_title)
        val description = getString(R.string.general_error_activation_offline_text)
        val button = getString(R.string.general_button_confirm)

        showErrorDialog(title, description, button)
    }

    /**
     * Registration happens in a property initializer, so it runs during construction, before the
     * activity is started, which the Activity Result API requires.
     */
    @Suppress("MemberVisibilityCanPrivate", "MemberVisibilityCanBePrivate")
    val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ::onResultReceived)

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun injectDependencies()

    abstract fun initViewModel()

    abstract fun setupViews()

    override fun onPassSelected(passId: String) {
        viewModel.selectPass(passId)
    }

    override fun onPaperPassSelected() {
        viewModel.continueTrip()
    }

    protected fun showDatePicker(currentDate: LocalDate) {
        // LocalDate months run 1–12 and the dialog's run 0–11, so March (3) is passed as 2.
        val dialog = DatePickerDialog(this, R.style.AppTheme_Dialog_DatePicker, ::onDateSet,
                currentDate.year, currentDate.monthValue - 1, currentDate.dayOfMonth)

        dialog.setOnDismissListener(::onDialogDismiss)

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first, so setupViews can find its views. Injection comes before
        // initViewModel so that any injected dependencies are ready when the view model is built.
        setContentView(getLayoutResId())

        injectDependencies()
        initViewModel()
        setupViews()
    }

    fun showModelError(model: PaperPassViewModel.ErrorType) {
        // Failures to save and to create share the generic error dialog. The else branch maps any
        // other error type to the same dialog.
        when (model) {
            PaperPassViewModel.ErrorType.SAVING_CHANGES_FAILED,
            PaperPassViewModel.ErrorType.CREATION_FAILED
            -> { showCreationError() }
            PaperPassViewModel.ErrorType.NO_CONNECTION -> { showOfflineError() }
            PaperPassViewModel.ErrorType.INVALID_START_DATE,
            -> { showInvalidStartDateError() }
            PaperPassViewModel.ErrorType.INVALID_PASS_COVER -> { showInvalidPassCoverError() }
            PaperPassViewModel.ErrorType.DUPLICATE_ISSUE -> {
                showDuplicateIssueError()
            }
            else -> { showCreationError() }
        }
    }

    protected fun showFaq(faq: FaqItem) {
        // Every call uses the instance dagger.Lazy hands out. When isDialogShowing is true the
        // body is left unchanged and show is skipped, so a repeated tap does nothing.
        dialogFaqLazy.get().run {
            if (!isDialogShowing) {
                setBody(faq.body)
                show(supportFragmentManager, "show-faq")
            }
        }
    }

    companion object

}
