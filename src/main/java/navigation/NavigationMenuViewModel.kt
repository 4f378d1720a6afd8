package navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui2.ProviderPreferences
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.LegReservationPrice
import reservation.ReservationItem
import reservation.ReservationRepository

/**
 * The reservation guide of one leg: the leg's price (phone number, book-in-advance text, extra
 * text) and the ways to reserve in the leg's country.
 */
class NavigationMenuViewModel(
    private val reservationRepository: ReservationRepository,
    private val providerPreferences: ProviderPreferences,
    private val appConfig: AppConfig
) : ViewModel() {

    private var price: LegReservationPrice? = null

    fun getLegReservationPrice(): LegReservationPrice? = price

    fun setLegReservationPrice(legReservationPrice: LegReservationPrice) {
        price = legReservationPrice
    }

    /**
     * The reservations listed for the country (a mobile pass, as the reservation search starts
     * with), with the interrail titles and addresses when that network is chosen.
     */
    internal fun getReservations(country: String): List<ReservationItem> =
        reservationRepository.filterReservations(country, true)
            .map { ReservationItem(it, providerPreferences.isInterrail, appConfig.isAccountEnabled) }

    class Factory(
        private val reservationRepository: ReservationRepository,
        private val providerPreferences: ProviderPreferences,
        private val appConfig: AppConfig
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(NavigationMenuViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return NavigationMenuViewModel(reservationRepository, providerPreferences, appConfig) as T
        }
    }
}
