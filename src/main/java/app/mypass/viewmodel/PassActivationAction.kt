/*
 * Callable that activates a ticket group on the pass it receives and reports the result back to
 * MyPassViewModel.
 */
package app.mypass.viewmodel

import app.model.booking.TicketGroup
import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate

/**
 * Pass activation action
 */
private class PassActivationAction(private val viewModel: MyPassViewModel,
                                   private val ticketGroup: TicketGroup,
                                   private val travelDate: LocalDate,
                                   private val newStartDate: LocalDate) : (Pass) -> Unit {

    override fun invoke(pass: Pass) {
        // The flag is set to true before the request starts. The request runs on the io scheduler,
        // results reach the view model on the ui scheduler, and the subscription is kept in the
        // view model's disposables.
        viewModel.passLiveData.value = true
        viewModel.disposables.add(viewModel.activateTicketUseCase.execute(ticketGroup.id, pass.passId, travelDate, pass.version, false, newStartDate)
            .subscribeOn(viewModel.schedulerProvider.io)
            .observeOn(viewModel.schedulerProvider.ui)
            .subscribe({ viewModel.handleActivationSuccess() }, { e -> viewModel.handleActivationFailure(e) }))
    }
}
