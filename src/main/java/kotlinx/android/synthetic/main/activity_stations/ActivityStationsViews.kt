// The view accessors that the kotlin-android-extensions compiler plugin (not served with the
// Kotlin 2 compiler) generated from the project's layout activity_stations: one property per
// view, found by id in the activity. Kept with the project's sources (not stubs/) because it names
// the project's own view class. Only the properties StationsActivity reads.
package kotlinx.android.synthetic.main.activity_stations

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import eu.interrail.tortevia.R
import nl.obrorex.eurail.utils.graphic.CustomTabView

val Activity.back_button: ImageView get() = findViewById(R.id.back_button)
val Activity.searchBox: EditText get() = findViewById(R.id.searchBox)
val Activity.clear_button: ImageView get() = findViewById(R.id.clear_button)
val Activity.search_frame: FrameLayout get() = findViewById(R.id.search_frame)
val Activity.search_box: View get() = findViewById(R.id.search_box)
val Activity.list_button: CustomTabView get() = findViewById(R.id.list_button)
