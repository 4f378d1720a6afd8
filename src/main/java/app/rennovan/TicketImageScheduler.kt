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
                .a_2()
                .b(NetworkType.CONNECTED)
                .a()

        // Both durations are in milliseconds; with the default initialDelay the first run is held
        // back 2000 ms, and 10000 ms is passed alongside LINEAR.
        val request =
            OneTimeWorkRequest
                .a_2(DownloadTicketImagesWorker::class.java)
                .f(constraints)
                .e(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .g(initialDelay, TimeUnit.MILLISECONDS)
                .b()

        // Every call uses the same unique name, so existingWorkPolicy decides what happens to a
        // request already queued under it.
        WorkManager
            .g(context)
            .a("DOWNLOAD_TICKET_IMAGES", existingWorkPolicy, request)
            .a()
    }
}
