package renvatia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.graphql.NetworkUtils
import app.scheduler.AppSchedulerProvider

class ScanRenvatiaViewModelFactory(
    private val renvatiaUploader: RenvatiaUploader,
    private val networkUtils: NetworkUtils
) : ViewModelProvider.Factory {

    /**
     * The scheduler provider comes from the shared instance, not the constructor.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    /**
     * Accepts ScanRenvatiaViewModel or any supertype of it. Every other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ScanRenvatiaViewModel::class.java)) {
            ScanRenvatiaViewModel(renvatiaUploader, networkUtils, schedulerProvider) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
