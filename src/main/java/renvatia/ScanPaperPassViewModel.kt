/*
 * Drives the paper-pass scan screen through three LiveData streams: the screen state, a loading
 * flag and one-shot errors wrapped in OneTimeValue. onImageSelected stores the chosen Uri and
 * moves the screen to review. scanSelectedImage then checks connectivity and uploads that Uri on
 * the io scheduler, observing on the main thread so the handlers can assign LiveData values
 * directly. A Success result becomes a Submit state and errors become ReviewError events.
 * Subscriptions are held in a CompositeDisposable that is cleared along with the ViewModel.
 */
package renvatia

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.booking.ScannedPassAndTraveller
import io.reactivex.disposables.CompositeDisposable
import app.network.graphql.NetworkUtils
import renvatia.PaperPassUploader.ScanError
import renvatia.PaperPassUploader.ScanResult
import app.scheduler.SchedulerProvider
import app.ui2.Logger
import app.ui2.OneTimeValue

class ScanPaperPassViewModel(
    private val paperPassUploader: PaperPassUploader,
    private val networkUtils: NetworkUtils,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val stateSubject: MutableLiveData<ReviewState> = MutableLiveData()
    /**
     * Set only by onImageSelected, and scanSelectedImage does nothing while it is null.
     */
    private var selectedUri: Uri? = null

    val state: LiveData<ReviewState>
        get() = stateSubject

    private val loadingSubject: MutableLiveData<Boolean> = MutableLiveData()

    val isLoading: LiveData<Boolean>
        get() = loadingSubject

    private val errorSubject: MutableLiveData<OneTimeValue<ReviewError>> = MutableLiveData()

    val error: LiveData<OneTimeValue<ReviewError>>
        get() = errorSubject

    private val disposables = CompositeDisposable()

    enum class ReviewError {
        NO_CONNECTION,
        GENERIC_ERROR,
        READING_PASSERROR
    }

    /**
     * Cleared is produced only by onCancel, while the clear, close and reset actions all return to
     * Idle.
     */
    sealed class ReviewState {
        object Idle : ReviewState()
        object Cleared : ReviewState()
        data class ReviewPass(val uri: Uri) : ReviewState()
        data class Submit(val scanPaperPassResult: ScannedPassAndTraveller) : ReviewState()
    }

    fun onCancel() {
        stateSubject.value = ReviewState.Cleared
    }

    fun onClearClicked() {
        stateSubject.value = ReviewState.Idle
    }

    fun onCloseClicked() {
        stateSubject.value = ReviewState.Idle
    }

    /**
     * A null Uri both forgets the previous selection and returns the screen to Idle.
     */
    fun onImageSelected(selectedUri: Uri?) {
        this.selectedUri = selectedUri
        stateSubject.value = if (selectedUri == null) {
            ReviewState.Idle
        } else {
            ReviewState.ReviewPass(selectedUri)
        }
    }

    fun scanSelectedImage() {
        selectedUri?.let { uri ->
            if (networkUtils.isConnected) {
                // The error handlers below set this back to false.
                loadingSubject.value = true

                val scanDisposable = paperPassUploader
                    .scanPaperPass(uri)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainThreadScheduler())
                    .subscribe({ handleScanResult(it) }, { handleThrowable(it) })

                disposables.add(scanDisposable)
            } else {
                // Without a connection no request is made and isLoading is left unchanged.
                errorSubject.value = OneTimeValue(ReviewError.NO_CONNECTION)
            }
        }
    }

    fun onReset() {
        stateSubject.value = ReviewState.Idle
    }

    override fun onCleared() {
        // Disposing pending scans stops their handlers from writing to LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Handles a failure of the subscribed stream itself by logging it and reporting GENERIC_ERROR.
     */
    private fun handleThrowable(error: Throwable) {
        Logger.errorThrowable(error)
        errorSubject.value = OneTimeValue(ReviewError.GENERIC_ERROR)
        loadingSubject.value = false
    }

    private fun handleScanError(scanError: ScanError) {
        // Both pass-reading failures map to READING_PASSERROR, so the screen cannot tell an
        // invalid pass from a missing image.
        val error = when (scanError) {
            ScanError.GENERIC -> ReviewError.GENERIC_ERROR
            ScanError.INVALID_PASS -> ReviewError.READING_PASSERROR
            ScanError.PASS_IMAGE_MISSING -> ReviewError.READING_PASSERROR
        }
        this.errorSubject.value = OneTimeValue(error)
        Logger.error(scanError.name)
        loadingSubject.value = false
    }

    private fun handleScanResult(scanResult: ScanResult) {
        if (scanResult is ScanResult.Success) {
            submitResult(scanResult.result)
        } else if (scanResult is ScanResult.Error) {
            handleScanError(scanResult.error)
        }
    }

    private fun submitResult(scanResult: ScannedPassAndTraveller) {
        // Moves the screen to Submit, carrying the scanned pass and traveller.
        stateSubject.value = ReviewState.Submit(scanResult)
    }
}
