/*
 * Turns the responses of one ticket image download run into a result that tells the worker the
 * outcome, whether to run again and whether the UI should refresh.
 */
package app.ticket.image

import app.ticket.TicketImageResponse
import app.ticket.TicketImageResult
import nl.obrorex.eurail.service.ticket.DownloadTicketImagesWorker

class ImageDownloadResolver {

    fun resolveDownloadResult(downloadedImages: List<TicketImageResponse>): DownloadTicketImagesWorker.DownloadImageResult {
        if (downloadedImages.isEmpty()) {
            return DownloadTicketImagesWorker.DownloadImageResult(
                resultState = DownloadTicketImagesWorker.ResultState.NOTHING_TO_DOWNLOAD,
                reschedule = false,
                refreshUi = false
            )
        }
        // One non-Success response marks the whole run FAILED.
        val resultState = if (downloadedImages.all { it.responseResult == TicketImageResult.Success }) {
            DownloadTicketImagesWorker.ResultState.DOWNLOAD_COMPLETE
        } else {
            DownloadTicketImagesWorker.ResultState.FAILED
        }

        // Only UnknownError asks for a reschedule; other failures do not.
        val shouldReschedule = downloadedImages.any {
            it.responseResult == TicketImageResult.UnknownError
        }

        // Responses are grouped per ticket image version by a key built from pass id, ticket id
        // and version with +.
        val downloadedResponsesGrouped =
            downloadedImages.groupBy { it.request.passId + it.request.ticketId + it.request.version }

        // The UI refreshes when any group fully succeeded, e.g. ticket A with both images Success
        // and ticket B with one failure gives FAILED yet refreshUi true.
        val needUpdate = downloadedResponsesGrouped.values.any {
            it.all { image -> image.responseResult == TicketImageResult.Success }
        }

        return DownloadTicketImagesWorker.DownloadImageResult(
            resultState,
            shouldReschedule,
            needUpdate
        )
    }

}
