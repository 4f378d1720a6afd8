/*
 * Schedules a one-off background download of ticket images under a single unique work name, so
 * repeated calls are resolved by the given ExistingWorkPolicy and do not pile up.
 */
package app.rennovan

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.content.Context
import java.util.concurrent.TimeUnit
import nl.obrorex.eurail.service.ticket.DownloadTicketImagesWorker

class TicketImageScheduler {
    fun enqueue(
        context: Context,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
        initialDelay: Long = 2000,
    ) {
        // Only run while a network connection is available
        val constraints =
            Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // Runs no sooner than initialDelay ms after enqueue and once the network constraint is
        // met. Under linear backoff a retry waits 10000 ms times the attempt count, e.g. 30 s
        // before the third retry.
        val request =
            OneTimeWorkRequest
                .Builder(DownloadTicketImagesWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build()

        WorkManager
            .getInstance(context)
            .beginUniqueWork("DOWNLOAD_TICKET_IMAGES", existingWorkPolicy, request)
            .enqueue()
    }
}
