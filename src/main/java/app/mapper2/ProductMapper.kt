/*
 * Builds the complete Pass from a stored pass model. The product, traveller and tickets are handed
 * to the three mappers this class creates and owns, the status is translated locally, and the
 * remaining fields are copied directly.
 */
package app.mapper2

import app.pass.PassState
import app.pass.PassStorageModel
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus

class ProductMapper {

    private val passMapper = PassMapper()
    private val passengerMapper = PassengerMapper()
    private val travelDayMapper = TravelDayMapper()

    /**
     * Any PassState not listed maps to PassStatus.UNKNOWN rather than failing.
     */
    private fun mapStatus(status: PassState) =
        when (status) {
            app.pass.PassState.redeemed -> PassStatus.REDEEMED
            app.pass.PassState.activated -> PassStatus.ACTIVATED
            app.pass.PassState.expired -> PassStatus.EXPIRED
            app.pass.PassState.blocked -> PassStatus.BLOCKED
            else -> PassStatus.UNKNOWN
        }

    /**
     * Requires at least one traveller, because get(0) throws on an empty list. A null
     * inboundoutbound list gives maxInboundOutbounds of 0 and leaves every ticket's
     * inboundOutboundId null.
     */
    fun map(input: PassStorageModel): Pass =
        Pass(
            passId = input.id,
            version = input.version,
            passNumber = input.passNumber,
            state = mapStatus(input.state),
            startDate = input.startDate,
            endDate = input.endDate,
            expirationDate = input.expiryDate,
            tcVersionAccepted = input.legal.termsAndConditionsVersionRedeeming,
            ppVersionAccepted = input.legal.privacyPolicyVersionRedeeming,
            product = passMapper.map(input.product),
            brand = input.brand,

            // The first traveller is taken as the primary traveller.
            traveller = passengerMapper.map(input.travellers.get(0)),

            tickets = travelDayMapper.mapTravelDays(input.travels, input.inboundoutbound),
            maxInboundOutbounds = input.inboundoutbound?.size ?: 0,
            firstPossibleTravelDate = input.firstPossibleActivationDate,
        )
}
