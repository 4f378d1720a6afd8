/*
 * Supplies ScanPaperPassViewModel to ViewModelProvider, passing in the given uploader and
 * NetworkUtils along with the AppSchedulerProvider instance, which is fetched once per factory.
 */
package renvatia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.graphql.NetworkUtils
import app.scheduler.AppSchedulerProvider

class ScanPaperPassViewModelFactory(
    private val paperPassUploader: PaperPassUploader,
    private val networkUtils: NetworkUtils
) : ViewModelProvider.Factory {

    private val schedulerProvider = AppSchedulerProvider.getInstance()

    /**
     * Accepts ScanPaperPassViewModel or any supertype of it. Every other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ScanPaperPassViewModel::class.java)) {
            // The unchecked cast holds because the check above lets through only
            // ScanPaperPassViewModel or one of its supertypes.
            ScanPaperPassViewModel(paperPassUploader, networkUtils, schedulerProvider) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
