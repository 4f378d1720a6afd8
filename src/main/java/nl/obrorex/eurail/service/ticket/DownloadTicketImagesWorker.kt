package nl.obrorex.eurail.service.ticket

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.ticket.image.ImageDownloadResolver
import app.ticket.image.ImageRequestBuilder
import io.reactivex.Observable
import io.reactivex.Single
import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate
import app.passfilter.PassActiveCheck
import app.ticket.GetPassesUseCase
import app.ticket.TicketImageLoader
import app.ticket.TicketImageRequest
import app.ticket.TicketImageResponse
import app.ticket.TicketImageResult
import timber.log.Timber
import app.worker.MapWorkerFactory

/**
 * Download ticket images worker and help classes.
 * The main logic of ticket image download is in use case where this worker just call
 * the download use case. So where the actual download happens is implementation specific and
 * doesn't matter to the worker.
 *
 * Results are aggregated by using aggregateResults method into a DownloadImageResult.
 *
 * When DownloadImageResult
 *  - resultState == FAILED and reschedule == true then the work is retried
 *  - refreshUi == true then a broadcast message to invalidate UI
 * */
class DownloadTicketImagesWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val getPassesUseCase: GetPassesUseCase,
    private val imageRequestBuilderUseCase: ImageRequestBuilder,
    private val downloadTicketImageUseCase: TicketImageLoader,
    private val downloadImagesPolicy: PassActiveCheck,
    private val downloadAggregateResultUseCase: ImageDownloadResolver
) : RxWorker(appContext, params) {

    /**
     * Builds requests for all eligible passes, sorts them together across passes, then downloads
     * them. NetworkError responses are dropped before aggregation, so an empty pass list or
     * all-network-error run still reaches aggregateResults with an empty list.
     */
    override fun createWork(): Single<Result> {
        return getPassesUseCase.execute()
            .toObservable()
            .flatMapIterable { it }
            .filter { isEligible(it) }
            .flatMapSingle { buildImageRequest(it) }
            .toList()
            .map { sortPasses(it) }
            .toObservable()
            .flatMapIterable { it }
            .flatMap { downloadTicketImage(it) }
            .filter { isNotSkipped(it) }
            .toList()
            .map { aggregateResults(it) }
            .map { toWorkerResult(it) }
    }

    private fun isEligible(it: Pass) = downloadImagesPolicy.isActiveOrRecoverable(it)
    private fun isNotSkipped(it: TicketImageResponse) =
        it.responseResult != TicketImageResult.NetworkError

    private fun buildImageRequest(pass: Pass) =
        imageRequestBuilderUseCase.observeImageRequests(pass)

    /**
     * Order: requests whose date is not after today come first (false sorts before true), then
     * checked-in before not checked-in, then by date ascending. Example with today the 10th: 10th
     * checked-in, 9th, then 12th.
     */
    private fun sortPasses(passes: List<List<TicketImageRequest>>): List<TicketImageRequest> {
        val now = LocalDate.now()
        val chainedComparator = compareBy<TicketImageRequest> {
            now.isBefore(it.ticketDate)
        }.thenByDescending { it.preActivated }
        // Date is the tie breaker only when both earlier keys are equal.
        return passes.flatten().sortedWith(Comparator { o1, o2 ->
            chainedComparator.compare(o1, o2)
                .takeIf { it != 0 } ?: compareValues(o1.ticketDate, o2.ticketDate)
        })
    }

    private fun downloadTicketImage(it: TicketImageRequest): Observable<TicketImageResponse> =
        downloadTicketImageUseCase.loadTicketImage(it).toObservable()

    private fun aggregateResults(allResults: List<TicketImageResponse>): DownloadImageResult {
        return downloadAggregateResultUseCase.resolveDownloadResult(allResults)
    }

    /***
     * Updates the ui by sending broadcast messages
     * Reschedule work if required
     * It will call failure if no rescheduling is required or the max number of retries is reached
     * Otherwise, when the download did not fail, it will call success
     */
    private fun toWorkerResult(downloadResult: DownloadImageResult): Result {
        // The broadcast is sent before the result is decided, so the UI refreshes even when the
        // run fails.
        if (downloadResult.refreshUi) {
            sendImagesUpdatedBroadcast()
        }
        return if (downloadResult.resultState == ResultState.FAILED) {
            if (downloadResult.reschedule) {
                // runAttemptCount starts at 0, so a reschedulable failure is retried at most 16
                // times (17 runs) before giving up.
                if (runAttemptCount < 16) {
                    Timber.d("Download Tickets Failure. Attempt number %d.", runAttemptCount)
                    Result.retry()
                } else {
                    Timber.d("Download Tickets Failure. Don't retry.")
                    Result.failure()
                }
            } else {
                Timber.d("Download Tickets Failure. Don't retry.")
                Result.failure()
            }
        } else {
            Timber.d("Download Tickets Success")
            // The flag is true only for NOTHING_TO_DOWNLOAD and false for DOWNLOAD_COMPLETE.
            val data = workDataOf(
                "KEY_SUCCESS_RESULT" to (downloadResult.resultState == ResultState.NOTHING_TO_DOWNLOAD)
            )
            Result.success(data)
        }
    }

    private fun sendImagesUpdatedBroadcast() {
        LocalBroadcastManager.getInstance(appContext)
            .sendBroadcast(Intent("IMAGES_UPDATED_ACTION"))
    }

    data class DownloadImageResult(
        val resultState: ResultState, val reschedule: Boolean, val refreshUi: Boolean
    )

    enum class ResultState {
        FAILED, NOTHING_TO_DOWNLOAD, DOWNLOAD_COMPLETE
    }

    /**
     * Supplies the use cases the worker needs beyond context and parameters, which the constructor
     * cannot get by itself.
     */
    class Factory(
        private val getPassesUseCase: GetPassesUseCase,
        private val imageRequestBuilderUseCase: ImageRequestBuilder,
        private val downloadTicketImageUseCase: TicketImageLoader,
        private val downloadImagesPolicy: PassActiveCheck,
        private val downloadAggregateResultUseCase: ImageDownloadResolver
    ) : MapWorkerFactory.WorkerCreator {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return DownloadTicketImagesWorker(
                appContext,
                params,
                getPassesUseCase,
                imageRequestBuilderUseCase,
                downloadTicketImageUseCase,
                downloadImagesPolicy,
                downloadAggregateResultUseCase
            )
        }
    }
}
