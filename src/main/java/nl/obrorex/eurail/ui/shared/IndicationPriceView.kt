/*
 * Shows one reservation price driven by a Resource state: a "from" label, a head or sub price
 * text, a progress bar and an error image. Each public setter first turns the resource's data into
 * a display string, or the N/A text. It then calls updateVisibility, which picks the views for the
 * Resource subtype. The companion extension feeds one leg-price resource to a whole price table,
 * with the lowest price in the header, one view per travel class, and the couchette and sleeper
 * frames hidden when those prices don't parse.
 */
package nl.obrorex.eurail.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import eu.interrail.tortevia.R.styleable as AttrIds
import app.ui.binding.IndicationPriceViewBinding
import app.ui.binding.TrainDetailPricesBinding
import eu.interrail.tortevia.R
import extensions.formatWithCurrency
import app.journey.TravelClass
import connectivity.NoConnectionException as NetworkException
import nl.obrorex.eurail.data.source.models.LegReservationPrice
import nl.obrorex.eurail.data.source.models.Reservation
import app.ui2.Resource

class IndicationPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Prefix put before every formatted price. Change it before calling a setter, because text
     * already shown is not redone.
     */
    var viewCurrency: String = "€"
    private val notAvailableText = context.getString(R.string.reservations2_price_na)

    private var binding: IndicationPriceViewBinding? =
        IndicationPriceViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attribute index 0 overrides the from-label text and index 1 its text appearance; each
        // falls back to a default. The typed array is recycled once read.
        context.obtainStyledAttributes(attrs, AttrIds.IndicationPriceView, 0, 0).also {
            val fromPriceText = it.getString(0)
              ?: resources.getString(R.string.reservations2_price_from)

            @StyleRes val fromPriceStyle = it.getResourceId(1, R.style.TextAppearance_Typography_Base4)

            binding?.fromPriceText?.text = fromPriceText
            binding?.fromPriceText?.setTextAppearance(fromPriceStyle)
            it.recycle()
        }
    }

    /**
     * travelPrice is used unless it is "0" or blank. Otherwise travelSubtype is used unless it is
     * null or "0", and else the N/A text. Example: travelPrice "0" with travelSubtype "12" gives
     * "€12".
     */
    @Suppress("GrazieInspection")
    private fun formatPrice(reservation: Reservation): String =
        if (reservation.travelPrice != "0" && !reservation.travelPrice.isBlank()) {
            "$viewCurrency${reservation.travelPrice}"
        } else {
            reservation.travelSubtype?.takeIf { it != "0" }?.let { "$viewCurrency${it}" } ?: notAvailableText
        }

    /**
     * Each call starts from a reset: root shown, from label set by showFrom, and spinner and error
     * image hidden. showFrom also decides whether the head or the sub price text is the one shown.
     */
    private fun <T> updateVisibility(showFrom: Boolean, resource: Resource<T>, priceText: String?) {
        val binding = binding ?: return
        binding.root.isVisible = true
        binding.fromPriceText.isVisible = showFrom
        binding.progressBar.isVisible = false
        binding.errorImage.isVisible = false

        val priceViews = listOf(
          binding.headPriceText,
          binding.subPriceText
        )

        when (resource) {
            is Resource.Error -> {
                binding.headPriceText.isVisible = showFrom
                binding.subPriceText.isVisible = !showFrom

                // On a network error, the error image replaces both price texts. Other errors keep
                // the chosen price view, and it shows N/A whatever priceText was passed.
                val isNetworkError = resource.throwable is NetworkException
                binding.errorImage.isVisible = isNetworkError
                priceViews.forEach {
                    it.isVisible = it.isVisible && !isNetworkError
                }

                priceViews.forEach {
                    it.setText(R.string.reservations2_price_na)
                }
            }

            is Resource.Loading -> {
                // While loading, both price texts are hidden and only the spinner shows.
                priceViews.forEach {
                    it.isVisible = false
                }
                binding.progressBar.isVisible = true
            }

            is Resource.Success -> {
                binding.headPriceText.isVisible = showFrom
                binding.subPriceText.isVisible = !showFrom

                priceViews.forEach {
                    it.text = priceText
                }
            }

            else -> {
                // Any other Resource subtype hides the whole view.
                binding.root.isVisible = false
            }
        }
    }

    fun setIndicationResource(
        resourceValue: Resource<Reservation>,
        showFrom: Boolean = true
    ) {
        val data = resourceValue.data
        updateVisibility(showFrom, resourceValue, data?.let { formatPrice(it) })
    }

    fun setPriceResource(
        resourceValue: Resource<LegReservationPrice>,
        priceType: TravelClass
    ) {
        val data = resourceValue.data

        // Picks the price for the requested class. Null data or a null price gives the N/A text,
        // and the sub price text is always the one shown.
        val legPrice = data?.let {
            when (priceType) {
                TravelClass.FIRST_CLASS -> it.firstClassPrice
                TravelClass.SECOND_CLASS -> it.secondClassPrice
                TravelClass.COUCHETTE -> it.couchettePrice
                TravelClass.SLEEPER -> it.sleeperPrice
            }
        }?.let {
            it.formatWithCurrency(viewCurrency)
        } ?: notAvailableText

        updateVisibility(false, resourceValue, legPrice)
    }

    fun setLegPriceHeaderResource(resourceValue: Resource<LegReservationPrice>) {
        val data = resourceValue.data

        // Takes the lowest of the five prices that parse to a number above zero, so the !! only
        // sees parseable strings. Example: "0", "45.5", "30", null and "abc" leave "45.5" and
        // "30", so "30" is shown. If nothing is left, minByOrNull gives null and N/A is shown.
        val legPrice = data?.let {
            listOf(
              it.price,
              it.firstClassPrice,
              it.secondClassPrice,
              it.couchettePrice,
              it.sleeperPrice
            ).filter { (it?.toDoubleOrNull() ?: 0.0) > 0 }
              .minByOrNull { it!!.toDouble() }
        }?.let {
            it.formatWithCurrency(viewCurrency)
        } ?: notAvailableText

        updateVisibility(true, resourceValue, legPrice)
    }

    companion object {
        /**
         * The same resource drives all five price views, so they change loading, success and error
         * state together.
         */
        fun TrainDetailPricesBinding.bindLegPrices(legReservationPriceResource: Resource<LegReservationPrice>) {
            reservationPriceFrame.setLegPriceHeaderResource(legReservationPriceResource)
            reservationFirstClassPrice.setPriceResource(legReservationPriceResource, TravelClass.FIRST_CLASS)
            reservationSecondClassPrice.setPriceResource(legReservationPriceResource, TravelClass.SECOND_CLASS)
            reservationCouchettePrice.setPriceResource(legReservationPriceResource, TravelClass.COUCHETTE)
            reservationSleeperPrice.setPriceResource(legReservationPriceResource, TravelClass.SLEEPER)

            val legPrice = legReservationPriceResource.data

            // The frames hide only when the price is null or not numeric; "0" still shows its
            // frame, with N/A from setPriceResource.
            val couchettePriceVal = legPrice?.couchettePrice?.toDoubleOrNull()
            reservationCouchetteFrame.isVisible = couchettePriceVal != null

            val sleeperPriceVal = legPrice?.sleeperPrice?.toDoubleOrNull()
            reservationSleeperFrame.isVisible = sleeperPriceVal != null
        }
    }
}
