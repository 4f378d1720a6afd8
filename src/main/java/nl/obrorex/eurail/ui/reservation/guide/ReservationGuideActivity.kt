/*
 * Shows the reservation guide for one country. onCreate reads the leg price, the country and the
 * optional operation days from the launch intent extras that createIntent puts there. It then
 * hands the price to the view model and inflates the layout. Next it adds one row for each
 * reservation item the view model returns for the country, except in-person ones. Tapping a row's
 * link opens that item's URL, the trips item opens the dialer with the leg's phone number, and the
 * logo acts as back.
 */
package nl.obrorex.eurail.ui.reservation.guide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import app.resources.ToolbarActivity
import app.ui.binding.ItemReservationGuideBinding
import app.ui.binding.ReservationGuideBinding
import app.ui.ext.underlineText
import javax.inject.Inject
import navigation.NavigationMenuViewModel
import nl.obrorex.eurail.data.source.models.LegReservationPrice
import reservation.ReservationItem

class ReservationGuideActivity : ToolbarActivity() {

    private lateinit var binding: ReservationGuideBinding
    private lateinit var legReservationPrice: LegReservationPrice
    private lateinit var country: String
    private var operationDays: String? = null

    @Inject
    lateinit var viewModelFactory: NavigationMenuViewModel.Factory

    private val viewModel: NavigationMenuViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launching without the price extra stops here with an exception, before any other extra
        // is read, so callers must go through createIntent.
        intent?.takeIf { it.hasExtra(LEG_RESERVATION_PRICE) }
          ?: throw IllegalStateException("Invalid instance of ${ReservationGuideActivity::class.java.name} created. Use newInstance()")

        @Suppress("DEPRECATION")
        legReservationPrice = intent?.getParcelableExtra<Parcelable>(LEG_RESERVATION_PRICE) as LegReservationPrice
        // The country extra is not checked above: if it is missing, the !! throws a
        // NullPointerException.
        country = intent?.getStringExtra(COUNTRY)!!
        operationDays = intent?.getStringExtra(OPERATION_DAYS)

        // The view model gets the price before the binding gets it as navigator and before
        // getReservations is called.
        viewModel.setLegReservationPrice(legReservationPrice)
        binding = ReservationGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no operation days, the label keeps whatever text the layout gives it.
        operationDays?.let(binding.supportLabel::setText)

        binding.tripsItem.setOnClickListener(::dialLegPrice)
        binding.logo.setOnClickListener(::onBackClick)
        binding.lifecycleOwner = this
        binding.setNavigator(viewModel)

        viewModel.getReservations(country)
          .filterNot { it.isInPerson }.forEach { reservationItem ->
              val menuBinding = ItemReservationGuideBinding.inflate(layoutInflater, binding.menuContainer, false)
              menuBinding.guideButton.underlineText()
              menuBinding.setGuideModel(reservationItem)
              menuBinding.guideButton.setOnClickListener { onWebsiteClick(reservationItem, it) }
              menuBinding.executePendingBindings()
              binding.menuContainer.addView(menuBinding.root)
          }
    }

    private fun dialLegPrice(view: View) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // Nothing catches ActivityNotFoundException here.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + legReservationPrice.phoneNumber)))
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onWebsiteClick(reservationItem: ReservationItem, view: View) {
        openReservationWebsite(reservationItem)
    }

    private fun openUrl(url: String) {
        // If no app can handle the URL, the exception is swallowed and the tap does nothing.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing we can do about it
        }
    }

    internal fun openReservationWebsite(reservationItem: ReservationItem) {
        // Items whose url is null do nothing when tapped.
        reservationItem.url?.let(::openUrl)
    }

    companion object {
        private const val COUNTRY = "country"
        private const val LEG_RESERVATION_PRICE = "legReservationPrice"
        private const val OPERATION_DAYS = "operationDays"
        /**
         * Builds the intent with the three extras onCreate reads. operationDays may be null, and
         * onCreate then treats the extra as absent.
         */
        fun createIntent(
            context: Context,
            country: String,
            legReservationPrice: LegReservationPrice,
            operationDays: String?
        ): Intent {
            return Intent(context, ReservationGuideActivity::class.java).apply {
                putExtra(LEG_RESERVATION_PRICE, legReservationPrice)
                putExtra(COUNTRY, country)
                putExtra(OPERATION_DAYS, operationDays)
            }
        }
    }
}
