package nl.obrorex.eurail.ui.mypass.details

import androidx.lifecycle.Transformations
import app.mypass.viewmodel.BottomLayout
import app.mypass.viewmodel.DateCheckResult
import app.mypass.viewmodel.DynamicPassChangeType
import app.mypass.viewmodel.MyPassViewModel
import app.ticket.state.HeaderData
import nl.obrorex.eurail.data.source.models.Ticket
import org.threeten.bp.LocalDate

/*
 * The names PassDetailsActivity uses for MyPassViewModel's state and actions, each joined to the
 * view-model member of the same type and meaning.
 */

internal val MyPassViewModel.faqSuccessLive get() = isLoading
internal val MyPassViewModel.heroLive get() = pass
internal val MyPassViewModel.passNameLive get() = passNumber
internal val MyPassViewModel.passDescriptionLive get() = travellerName
internal val MyPassViewModel.passSummaryLive get() = productName
internal val MyPassViewModel.passTitleLive get() = firstName
internal val MyPassViewModel.validityPeriodLive get() = validityRange
internal val MyPassViewModel.offlineStateLive get() = onlineState
internal val MyPassViewModel.popupsLive get() = menuItemsVisibility
internal val MyPassViewModel.goToMyTripLive get() = tripLoaded
internal val MyPassViewModel.downloadLive get() = headerLayout
internal val MyPassViewModel.activationDateLive get() = dateInfo
internal val MyPassViewModel.viewEventLive get() = passAction
internal val MyPassViewModel.flexiDaysLive get() = travelDays
internal val MyPassViewModel.summaryLive get() = travelDaysCounter
internal val MyPassViewModel.ibobLive get() = inboundOutboundCounter
internal val MyPassViewModel.travelDaysFrameLive get() = travelDaysCounterVisible
internal val MyPassViewModel.inboundOutboundLive get() = inboundOutboundCounterVisible
internal val MyPassViewModel.changeLabelsLive get() = dynamicChanges
internal val MyPassViewModel.dynamicChangeLive get() = dynamicChangesTooltip
internal val MyPassViewModel.activationFailureLive get() = error
internal val MyPassViewModel.broadcastLive get() = broadcastAction
internal val MyPassViewModel.authLive get() = authAction
internal val MyPassViewModel.downloadImageLive get() = workState
internal val MyPassViewModel.moreMenuEvent get() = uiEventsChannel

/** The local ACTION_PASS_STATE_UPDATED broadcast and a passed device check both reload the pass. */
internal fun MyPassViewModel.onPassStateUpdated() = refresh()
internal fun MyPassViewModel.loadPassDetailsInfo() = refresh()
/** Connectivity came back: resumes the image download the work state tracks. */
internal fun MyPassViewModel.resumeWorkInProgress() = onConnectivityChanged()
internal fun MyPassViewModel.setPassId(passId: String) = init(passId)
internal fun MyPassViewModel.activateCurrentPass() = onActivatePassClicked()
internal fun MyPassViewModel.connectTrip() = onConnectTripClicked()
internal fun MyPassViewModel.onInfoClicked() = onInfoCardClicked()
internal fun MyPassViewModel.onGoToMyTripClicked() = openTrip()
internal fun MyPassViewModel.onContactUsClicked() = onContactClicked()
internal fun MyPassViewModel.cancelTravelDay(ticket: Ticket) = onCancelTravelDayClicked(ticket)
/** A day's add/edit-journey button opens the trip on that day (AddJourney); the activation sheet's date activates it. */
internal fun MyPassViewModel.setTravelDate(date: LocalDate) = onAddJourneyClicked(date)
internal fun MyPassViewModel.setSelectedDate(date: LocalDate?) = date?.let { onTravelDateSelected(it) }
internal fun MyPassViewModel.laterStartDate(ticket: Ticket) = onLaterStartDateConfirmed(ticket)
internal fun MyPassViewModel.updateHeaderColor(headerColor: HeaderData) = onHeaderColorSelected(headerColor)
/** The dynamic-change tooltip's action acknowledges the change, like dismissing it. */
internal fun MyPassViewModel.applyDynamicChange(type: DynamicPassChangeType) = onTooltipDismissed(type)
internal fun MyPassViewModel.deletePass() = removePass()
/** Confirming an earlier start date activates the travel day. */
internal fun MyPassViewModel.setValidityChange(activateDay: LocalDate, validityPeriodChange: LocalDate?) =
    onEarlierStartDateConfirmed(activateDay, validityPeriodChange)
/** The confirmations asked before moving the start date (activating or cancelling a day), and the add-journey result. */
internal val MyPassViewModel.dayValidityResultLive get() = activationConfirmation
internal val MyPassViewModel.ticketValidityResultLive get() = deactivationConfirmation
internal val MyPassViewModel.validityResultLive get() = addJourney
internal val MyPassViewModel.faqLive get() = faq
/** The more icon asks the view model for the menu (OpenMoreMenu with the items' visibility). */
internal fun MyPassViewModel.showMoreMenu() = onMoreMenuClicked()
internal fun MyPassViewModel.showDeactivateDialog() = onDeactivatePassClicked()
/*
 * Same meaning under the screen's names: the bottom bar's BottomLayout is read as DateCheckResult
 * (NoBottom = Valid, RedeemedConnected = Pending, RedeemedNotConnected = Invalid); the screen
 * imports TripNavigation as TicketEvent.
 */
internal val MyPassViewModel.headerLive get() = headerState
internal val MyPassViewModel.dateCheckLive get() = Transformations.map(bottomLayout) {
    when (it) {
        BottomLayout.RedeemedConnected -> DateCheckResult.Pending
        BottomLayout.RedeemedNotConnected -> DateCheckResult.Invalid
        else -> DateCheckResult.Valid
    }
}
internal val MyPassViewModel.bottomSheetLive get() = infoCard
internal val MyPassViewModel.connectedScreenLive get() = navigation
internal val MyPassViewModel.ticketLive get() = openTrip
internal val MyPassViewModel.ticketDialogLive get() = tripDetails
/** The travel info frame holds the two counters; its divider belongs to the inbound/outbound one. */
internal val MyPassViewModel.travelInfoLive get() = countersVisible
internal val MyPassViewModel.inboundOutboundDividerLive get() = inboundOutboundCounterVisible
/** A pass that is not activated (activation prompt) shows no day views. */
internal val MyPassViewModel.flexiHideLive get() = showActivation
internal val MyPassViewModel.continuousLive get() = continuousPass
internal val MyPassViewModel.deletePassLive get() = removePassConfirmation
internal val MyPassViewModel.remainingTooltipsLive get() = popups
internal val MyPassViewModel.openPageLive get() = openSupport
