/*
 * Checks once whether any ticket images need downloading and, if so, enqueues the image download
 * work.
 */
package app.ticket.image

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ExistingWorkPolicy
import app.scheduler.SchedulerProvider
import app.rennovan.TicketImageScheduler
import app.ui2.Logger

class ImageSyncScheduler(
    private val schedulerProvider: SchedulerProvider,
    private val needImageSyncUseCase: NeedImageSyncUseCase,
    private val appContext: Context
) {
    @SuppressLint("CheckResult")
    fun start() {
        // Subscription and observation both use the trampoline scheduler; any error goes to
        // ignoreError, which does nothing, so no work is enqueued.
        needImageSyncUseCase.execute()
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.trampolineScheduler())
            .subscribe(::enqueueImagesDownload, ::ignoreError)
    }

    private fun enqueueImagesDownload(should : Boolean)
    {
        if (should) {
            // ExistingWorkPolicy.KEEP, for unique work, leaves an already pending run in place
            // rather than replacing it.
            TicketImageScheduler().enqueue(appContext, ExistingWorkPolicy.KEEP)
        } else {
            Logger.debug("No images need to be download!")
        }
    }
    private fun ignoreError(error: Throwable){}
}
