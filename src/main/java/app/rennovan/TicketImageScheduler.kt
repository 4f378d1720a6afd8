package app.rennovan

import a2.a_2
import a2.b_2
import a2.d_2
import a2.l_2
import a2.m_2
import a2.u_2
import android.content.Context
import java.util.concurrent.TimeUnit
import nl.obrorex.eurail.service.ticket.DownloadTicketImagesWorker

class TicketImageScheduler {
    fun enqueue(
        context: Context,
        existingWorkPolicy: d_2 = d_2.REPLACE,
        initialDelay: Long = 2000,
    ) {
        // Only run while a network connection is available
        val constraints =
            b_2
                .a_2()
                .b(l_2.CONNECTED)
                .a()

        // Both durations are in milliseconds; with the default initialDelay the first run is held
        // back 2000 ms, and 10000 ms is passed alongside LINEAR.
        val request =
            m_2
                .a_2(DownloadTicketImagesWorker::class.java)
                .f(constraints)
                .e(a_2.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .g(initialDelay, TimeUnit.MILLISECONDS)
                .b()

        // Every call uses the same unique name, so existingWorkPolicy decides what happens to a
        // request already queued under it.
        u_2
            .g(context)
            .a("DOWNLOAD_TICKET_IMAGES", existingWorkPolicy, request)
            .a()
    }
}
