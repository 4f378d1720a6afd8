// The view accessors that the kotlin-android-extensions compiler plugin (not served with the
// Kotlin 2 compiler) generated from the project's layout activity_create_trip: one property per
// view, found by id in the activity. Kept with the project's sources (not stubs/) because it names
// the project's own view class. Only the properties NewCreateTripActivity reads; two of its names
// (loadingIndicatorView, recyclerViewPassCover) are the views the layout holds under the ids
// RenlaTraActivity reads for the same screen (loadingIndicator, passList).
package kotlinx.android.synthetic.main.activity_create_trip

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import eu.interrail.tortevia.R
import nl.obrorex.eurail.utils.graphic.LoadingIndicator

val Activity.passSelectionContainer: LinearLayout get() = findViewById(R.id.passSelectionContainer)
val Activity.connectTripToPassFrame: LinearLayout get() = findViewById(R.id.connectTripToPassFrame)
val Activity.loadingIndicatorView: LoadingIndicator get() = findViewById(R.id.loadingIndicator)
val Activity.createTripBtn: Button get() = findViewById(R.id.createTripBtn)
val Activity.dateTextView: TextView get() = findViewById(R.id.dateTextView)
val Activity.passContainer: LinearLayout get() = findViewById(R.id.passContainer)
val Activity.passCoverNumber: EditText get() = findViewById(R.id.passCoverNumber)
val Activity.renvaTiaSection: LinearLayout get() = findViewById(R.id.renvaTiaSection)
val Activity.scrollContainerView: NestedScrollView get() = findViewById(R.id.scrollContainerView)
val Activity.viewCreateTripHeader: LinearLayout get() = findViewById(R.id.viewCreateTripHeader)
val Activity.textAboutPassCover: TextView get() = findViewById(R.id.textAboutPassCover)
val Activity.tripName: EditText get() = findViewById(R.id.tripName)
val Activity.recyclerViewPassCover: RecyclerView get() = findViewById(R.id.passList)
val Activity.switchActivateRenvaTia: SwitchCompat get() = findViewById(R.id.switchActivateRenvaTia)
val Activity.textViewVisitPassArea: TextView get() = findViewById(R.id.textViewVisitPassArea)
val Activity.textViewHowToActivate: TextView get() = findViewById(R.id.textViewHowToActivate)
