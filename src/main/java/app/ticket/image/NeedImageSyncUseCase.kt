/*
 * Returns true when any active or recoverable pass still has a ticket image to download.
 */
package app.ticket.image

import app.passfilter.PassActiveCheck
import app.ticket.GetPassesUseCase
import io.reactivex.Single

class NeedImageSyncUseCase(
    private val getPassesUseCase: GetPassesUseCase,
    private val imageRequestBuilderUseCase: ImageRequestBuilder,
    private val downloadImagesPolicy: PassActiveCheck
) {

    fun execute(): Single<Boolean> {
        // Per-pass request lists are gathered with toList and flattened; no passes or no missing
        // images gives false. Order does not matter because only emptiness is checked.
        return getPassesUseCase.execute()
            .toObservable()
            .flatMapIterable{ it }
            .filter { pass -> downloadImagesPolicy.isActiveOrRecoverable(pass) }
            .flatMapSingle {  pass -> imageRequestBuilderUseCase.observeImageRequests(pass) }
            .toList()
            .map { ticketImages -> ticketImages.flatten()  }
            .map { downloadList -> downloadList.isNotEmpty() }
    }
}
