package app.ticket

import app.cache.CachePolicy
import app.factory2.PassRepository
import connectivity.NoConnectionException
import io.reactivex.Single
import java.io.IOException

/**
 * Downloads the one ticket image a [TicketImageRequest] names and stores it (the repository saves
 * what it fetches). A failure never reaches the caller: it becomes a NetworkError response when the
 * device could not reach the server, and an UnknownError response otherwise.
 */
class TicketImageLoader(private val passRepository: PassRepository) {

    fun loadTicketImage(request: TicketImageRequest): Single<TicketImageResponse> {
        val download = when (request.type) {
            ImageType.SECURITY -> passRepository.getSecurityImage(request.passId, request.ticketId, request.token, request.version, CachePolicy.NO_CACHE)
            ImageType.BARCODE -> passRepository.getBarcodeImage(request.passId, request.ticketId, request.token, request.version, CachePolicy.NO_CACHE)
        }
        return download
            .map { TicketImageResponse(request, TicketImageResult.Success) }
            .onErrorReturn { e ->
                val result = if (e is IOException || e is NoConnectionException) TicketImageResult.NetworkError else TicketImageResult.UnknownError
                TicketImageResponse(request, result)
            }
    }
}
