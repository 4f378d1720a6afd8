/*
 * Works out which security and barcode images are still missing for the assigned tickets of a
 * pass. observeImageRequests loads the pass's trip, and buildImageRequests then walks each
 * assigned ticket and finds the trip item with the same date. It adds one request per image whose
 * version is not yet in the matching store. NeedImageSyncUseCase uses these lists to decide
 * whether a download must run.
 */
package app.ticket.image

import app.di.factories.BarcodeImageStore
import app.di.factories.SecurityImageStore
import app.model.booking.TicketGroup
import app.model.booking.Trip
import app.mypass.viewmodel.PassTripLoader
import app.ticket.ImageType
import app.ticket.TicketImageRequest
import io.reactivex.Single
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.isAssigned

class ImageRequestBuilder(
    private val securityImageStorage: SecurityImageStore,
    private val barcodeImageStorage: BarcodeImageStore,
    private val getTripByPassUseCase: PassTripLoader
) {
    private fun buildImageRequests(pass: Pass, trip: TicketGroup?): List<TicketImageRequest> {
        val imageRequests = mutableListOf<TicketImageRequest>()
        for (ticket in pass.tickets.filter { it.isAssigned() }) {
            // This is the trip item with the ticket's date; a null trip or no match leaves both
            // flags below false.
            val reservation = trip?.items?.firstOrNull { it.date == ticket.date }
            // True if any segment is not CHECKED_OUT; an empty or null segment list gives false.
            val checkedIn = reservation?.segments?.any {
                it.checkInStatus != Trip.CheckInStatus.CHECKED_OUT
            } == true

            val isOnJourney = reservation?.segments?.isNotEmpty() == true

            val securityImageInfo = ticket.securityImageInfo
            // A request is added only when the ticket has image info and this pass, ticket and
            // version are not yet stored, so a new version leads to a fresh download.
            if (securityImageInfo != null &&
                !securityImageStorage.containsKey(pass.passId, ticket.ticketId, securityImageInfo.version)) {

                imageRequests.add(
                    TicketImageRequest(
                        type = ImageType.SECURITY,
                        passId = pass.passId,
                        ticketId = ticket.ticketId,
                        token = securityImageInfo.token,
                        version = securityImageInfo.version,
                        preActivated = checkedIn,
                        isOnJourney = isOnJourney,
                        ticketDate = ticket.date
                    )
                )
            }

            val barcodeImageInfo = ticket.barcodeImageInfo
            // Same rule as for the security image, checked against the barcode store.
            if (barcodeImageInfo != null &&
                !barcodeImageStorage.containsKey(pass.passId, ticket.ticketId, barcodeImageInfo.version)) {

                imageRequests.add(
                    TicketImageRequest(
                        type = ImageType.BARCODE,
                        passId = pass.passId,
                        ticketId = ticket.ticketId,
                        token = barcodeImageInfo.token,
                        version = barcodeImageInfo.version,
                        preActivated = checkedIn,
                        isOnJourney = isOnJourney,
                        ticketDate = ticket.date
                    )
                )
            }
        }

        return imageRequests
    }

    fun observeImageRequests(pass: Pass): Single<List<TicketImageRequest>> {
        // defaultIfEmpty covers a pass with no trip; its argument is built eagerly on every call,
        // even when a trip is emitted.
        return getTripByPassUseCase.getPassTrip(pass.passId)
            .map { buildImageRequests(pass, it) }
            .defaultIfEmpty(buildImageRequests(pass, null))
            .toSingle()
    }
}
