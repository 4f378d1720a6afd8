package app.contactus

import android.content.Context
import android.content.Intent
import tortevia.links.TorteViaLinks
import nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity

class ContactUsLauncher {
    companion object {
        fun launch(context: Context, externalLinks: Boolean) {
            // true opens the contact page through TorteViaLinks; false stays in the app with
            // ContactUsActivity.
            if (externalLinks) {
                TorteViaLinks.openContactUs(context)
            } else {
                context.startActivity(Intent(context, ContactUsActivity::class.java))
            }
        }
    }
}
