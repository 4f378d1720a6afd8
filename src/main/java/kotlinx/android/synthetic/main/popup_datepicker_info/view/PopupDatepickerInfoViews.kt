// The view accessors that the kotlin-android-extensions compiler plugin (not served with the
// Kotlin 2 compiler) generated from the project's layout popup_datepicker_info: one property per view, found by
// id in the inflated popup view. Kept with the project's sources (not stubs/) like the activity_create_trip ones.
// Only the properties TicketActivity and BarcodeLoadListener read.
package kotlinx.android.synthetic.main.popup_datepicker_info.view

import android.view.View
import android.widget.TextView
import eu.interrail.tortevia.R

val View.txtPopupClose: TextView get() = findViewById(R.id.txtPopupClose)
