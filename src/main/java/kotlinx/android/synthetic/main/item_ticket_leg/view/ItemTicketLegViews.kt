// The view accessors that the kotlin-android-extensions compiler plugin (not served with the
// Kotlin 2 compiler) generated from the project's layout item_ticket_leg: one property per view, found by
// id in the inflated row view. Kept with the project's sources (not stubs/) like the activity_create_trip ones.
// Only the properties TicketActivity and BarcodeLoadListener read.
package kotlinx.android.synthetic.main.item_ticket_leg.view

import android.view.View
import android.widget.TextView
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.shared.KAttributeTagViewNew

val View.txtLegTitle: TextView get() = findViewById(R.id.txtLegTitle)
val View.txtLegCheckedIn: TextView get() = findViewById(R.id.txtLegCheckedIn)
val View.txtLegReservation: TextView get() = findViewById(R.id.txtLegReservation)
val View.legAttributeTag: KAttributeTagViewNew get() = findViewById(R.id.legAttributeTag)
val View.viewLegConnector: View get() = findViewById(R.id.viewLegConnector)
