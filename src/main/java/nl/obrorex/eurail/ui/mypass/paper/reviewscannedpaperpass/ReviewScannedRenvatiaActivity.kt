/*
 * An activity that lets the user review a scanned paper pass image, forwards button clicks to
 * ScanPaperPassViewModel and turns the view model's state into an activity result. createIntent
 * stores the image Uri, and onCreate hands it to onImageSelected before binding clicks and
 * observing. ReviewPass shows the image, Submit returns RESULT_OK with the scan result, Cleared
 * returns RESULT_OK with a manual-entry flag, and Idle returns RESULT_CANCELED. Errors arrive as
 * one-shot events and open dialogs whose buttons call back into the view model. viewModelFactory
 * must be assigned before onCreate reaches ViewModelProvider, or the lateinit access throws.
 */
package nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseActivity
import eu.interrail.tortevia.R.id as ViewIds
import app.model.booking.ScannedPassAndTraveller
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import ui.dialogs.SimpleDialog
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import renvatia.ScanPaperPassViewModel
import renvatia.ScanPaperPassViewModel.ReviewError
import renvatia.ScanPaperPassViewModelFactory

class ReviewScannedRenvatiaActivity : BaseActivity() {

    companion object {
        /**
         * Key for the Uri extra; createIntent writes it and onCreate reads it.
         */
        const val SCANNED_URI_KEY = "scannedUriKey"
        /**
         * Both result keys come with RESULT_OK, so the caller tells a scanned result from a
         * manual-entry request by which extra is present.
         */
        const val RESULT_REVIEW_KEY = "resultReviewKey"
        const val ENTER_MANUALLY_BOOLEAN_KEY = "enterManuallyBooleanKey"
        /**
         * Shared by all three error dialogs.
         */
        const val ERROR_DIALOG_TAG = "ERROR_DIALOG_TAG"

        fun createIntent(context: Context, scannedUri: Uri): Intent =
            Intent(context, ReviewScannedRenvatiaActivity::class.java).apply {
                putExtra(SCANNED_URI_KEY, scannedUri)
            }
    }

    lateinit var viewModelFactory: ScanPaperPassViewModelFactory
    lateinit var viewModel: ScanPaperPassViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_scan_paper_pass)

        // ViewModelProvider returns the existing instance for this activity after recreation, so
        // onImageSelected runs again with the same Uri on that instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ScanPaperPassViewModel::class.java)

        // If the extra is absent this is null, and null is passed on to onImageSelected.
        val scannedUri = intent.getParcelableExtra<Uri>(SCANNED_URI_KEY)
        viewModel.onImageSelected(scannedUri)

        // Binding and observing after onImageSelected still works, because LiveData delivers its
        // current value once the observer becomes active.
        bindClickListeners()
        observeViewModel()
    }

    private fun observeViewModel() = viewModel.apply {
        // Observers use the activity as lifecycle owner, so updates stop when it is destroyed.
        state.observe(this@ReviewScannedRenvatiaActivity) { state ->
            when {
                // Idle and Cleared are matched by equality, while ReviewPass and Submit are
                // matched by type because they carry data; any other state does nothing.
                state == ScanPaperPassViewModel. ReviewState.Idle -> finishCancelled()
                state == ScanPaperPassViewModel. ReviewState.Cleared -> finishWithManualEntry()
                state is ScanPaperPassViewModel.ReviewState.ReviewPass -> showScannedImage(state.uri)
                state is ScanPaperPassViewModel.ReviewState.Submit -> finishWithResult(state.scanPaperPassResult)
            }
        }
        isLoading.observe(this@ReviewScannedRenvatiaActivity) { isLoading ->
            val loadingIndicator = findViewById<LoadingIndicator>(ViewIds.loadingIndicator)
            loadingIndicator.setLoaderEnabled(isLoading)
        }
        error.observe(this@ReviewScannedRenvatiaActivity) { event ->
            event.takeOnce()?.let { error ->
                when (error) {
                    ReviewError.GENERIC_ERROR -> showGenericErrorDialog()
                    ReviewError.NO_CONNECTION -> showOfflineErrorDialog()
                    ReviewError.READING_PASSERROR -> showUnreadableDialog()
                }
            }
        }
    }

    private fun bindClickListeners() {
        findViewById<Button>(ViewIds.closeButton).setOnClickListener { viewModel.onCloseClicked() }
        findViewById<ImageView>(ViewIds.clearButton).setOnClickListener { viewModel.onClearClicked() }
        findViewById<Button>(ViewIds.scanButton).setOnClickListener { viewModel.scanSelectedImage() }
    }

    /**
     * RESULT_OK plus the scan result under RESULT_REVIEW_KEY.
     */
    private fun finishWithResult(result: ScannedPassAndTraveller) {
        Intent().run {
            putExtra(RESULT_REVIEW_KEY, result)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    private fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun finishWithManualEntry() {
        Intent().run {
            putExtra(ENTER_MANUALLY_BOOLEAN_KEY, true)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    /**
     * Both Glide caches are skipped, so each call decodes the Uri afresh. dontTransform avoids
     * cropping, and override(Int.MIN_VALUE) is Glide's original-size value, so the image is shown
     * at full resolution in ARGB_8888.
     */
    private fun showScannedImage(scannedUri: Uri) {
        val imageView = findViewById<ImageView>(ViewIds.scannedImage)
        Glide.with(this@ReviewScannedRenvatiaActivity)
            .load(scannedUri)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .apply(
                RequestOptions()
                    .dontTransform()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .override(Int.MIN_VALUE))
            .skipMemoryCache(true)
            .into(imageView)
    }

    private fun showGenericErrorDialog() {
        SimpleDialog.factory
            .newInstance(
                title = getString(R.string.general_dialog_error_title),
                description = getString(R.string.general_dialog_error_description),
                buttonText = getString(R.string.general_dialog_error_button_confirm)
            )
            .show(supportFragmentManager, ERROR_DIALOG_TAG)
    }

    /**
     * Try again calls onReset and enter manually calls onCancel; the dialog can also be dismissed
     * without either call.
     */
    private fun showUnreadableDialog() {
        TwoChoicesDialog2.factory.newInstance(
            title = getString(R.string.general_error_renvatia_unreadable_title),
            description = getString(R.string.general_error_renvatia_unreadable_text),
            firstButtonText = getString(R.string.general_error_renvatia_unreadable_tryagain_action),
            secondButtonText = getString(R.string.general_error_renvatia_entermanually_action),
            cancellable = true,
        ).apply {
            setListener(object : TwoChoicesDialog2.TwoChoicesListener {
                override fun onFirstClick() = viewModel.onReset()
                override fun onSecondClick() = viewModel.onCancel()
            })
        }.show(supportFragmentManager, ERROR_DIALOG_TAG)
    }

    private fun showOfflineErrorDialog() {
        TwoChoicesDialog2.factory.newInstance(
            title = getString(R.string.general_error_activation_offline_title),
            description = getString(R.string.general_error_renvatia_offline_text),
            firstButtonText = getString(R.string.general_button_confirm),
            secondButtonText = getString(R.string.general_error_renvatia_entermanually_action),
            cancellable = true,
        ).apply {
            setListener(object : TwoChoicesDialog2.TwoChoicesListener {
                // Confirm makes no view-model call, so the review screen stays in its current
                // state.
                override fun onFirstClick() {} // do nothing
                override fun onSecondClick() = viewModel.onCancel()
            })
        }.show(supportFragmentManager, ERROR_DIALOG_TAG)
    }
}
