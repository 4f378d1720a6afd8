/*
 * Opens external web pages with ACTION_VIEW intents. URLs come from three sources: a complete
 * string resource, a template filled with the variant domain and the current language, or a
 * disclaimer template with its own language rule. TorteViaPage maps page values to the matching
 * public opener.
 */
package tortevia.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import app.locale.CountryNames
import eu.interrail.tortevia.R

object TorteViaLinks {
    fun openContactUs(context: Context) {
        openResourceLink(context, R.string.discover_eu_contact_us)
    }

    fun openHelpDesk(context: Context) {
        openLocalizedLink(context, R.string.discover_eu_help_desk)
    }

    fun openActivationInfo(context: Context) {
        openLocalizedLink(context, R.string.discover_eu_info_activation)
    }

    fun openInboundOutboundInfo(context: Context) {
        openLocalizedLink(context, R.string.discover_eu_info_inboundoutbound)
    }

    fun openReservationInfo(context: Context) {
        openResourceLink(context, R.string.discover_eu_info_reservation)
    }

    fun openGreenRouteDisclaimer(context: Context) {
        val deuLangDefault: String = context.getString(R.string.language)
        // The language resource "en" becomes "en-gb", and any other value, such as "de", passes
        // through unchanged into the disclaimer template.
        val deuLang: String = if (deuLangDefault == "en") "en-gb" else deuLangDefault
        val deuUrl: String = context.getString(R.string.discover_eu_deu_green_route_disclaimer, deuLang)
        openUrl(context, deuUrl)
    }

    fun openTrainDisruptions(context: Context) {
        openLocalizedLink(context, R.string.discover_eu_info_train_disruptions)
    }

    fun openPortal(context: Context) {
        openLocalizedLink(context, R.string.discover_eu_portal)
    }

    // Fills the link template with the variant's domain and the current language.
    private fun openLocalizedLink(context: Context, @StringRes link: Int) {
        // The domain is passed first and the language second, so every template given here must
        // take its format arguments in that order.
        val url = context.getString(
            link, context.getString(R.string.variant_link_domain),
            CountryNames.defaultLanguage
        )
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * No format arguments are given, so the resource must already hold a complete URL.
     */
    private fun openResourceLink(context: Context, @StringRes urlResource: Int) {
        val url = context.getString(urlResource)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    enum class TorteViaPage {
        TRAIN_TRAVEL_DISRUPTIONS,
        RESERVATIONS,
        INBOUND_OUTBOUND,
        ACTIVATION,
        YOUTH_PORTAL;

        /**
         * Each constant delegates to one public opener, so the URL rules for each page live in the
         * methods above.
         */
        fun openPage(context: Context) {
            when (this) {
                TRAIN_TRAVEL_DISRUPTIONS -> TorteViaLinks.openTrainDisruptions(context)
                RESERVATIONS -> TorteViaLinks.openReservationInfo(context)
                INBOUND_OUTBOUND -> TorteViaLinks.openInboundOutboundInfo(context)
                ACTIVATION -> TorteViaLinks.openActivationInfo(context)
                YOUTH_PORTAL -> TorteViaLinks.openPortal(context)
            }
        }
    }

}
