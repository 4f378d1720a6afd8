// The view accessors that the kotlin-android-extensions compiler plugin (not served with the
// Kotlin 2 compiler) generated from the project's layout activity_ticket: one property per view, found by
// id in the activity. Kept with the project's sources (not stubs/) like the activity_create_trip ones.
// Only the properties TicketActivity and BarcodeLoadListener read.
package kotlinx.android.synthetic.main.activity_ticket

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import eu.interrail.tortevia.R

/**
 * Each accessor calls findViewById on every read and caches nothing, so it only finds the view
 * after the activity has set this layout as its content. The declared type fixes the cast, here
 * the androidx Toolbar, so a platform Toolbar under this id fails with a ClassCastException when
 * read.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.loadingContainer: FrameLayout get() = findViewById(R.id.loadingContainer)
/**
 * containerNoInternet and containerNoConnection are separate ids, each looked up on its own, and
 * neither getter reads the other's view.
 */
val Activity.containerNoInternet: LinearLayout get() = findViewById(R.id.containerNoInternet)
val Activity.containerNoConnection: LinearLayout get() = findViewById(R.id.containerNoConnection)
val Activity.textTicketviewOfflineTitle: TextView get() = findViewById(R.id.textTicketviewOfflineTitle)
val Activity.textTicketviewOfflineText: TextView get() = findViewById(R.id.textTicketviewOfflineText)
val Activity.buttonTicketviewRefresh: Button get() = findViewById(R.id.buttonTicketviewRefresh)
val Activity.buttonRetry: Button get() = findViewById(R.id.buttonRetry)
/**
 * Every property in this file has the same name as its id, so renaming an id in the layout means
 * renaming the property and its readers together.
 */
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.contentContainer: LinearLayout get() = findViewById(R.id.contentContainer)
val Activity.validTicketContainer: LinearLayout get() = findViewById(R.id.validTicketContainer)
val Activity.txtTicketAttribute: TextView get() = findViewById(R.id.txtTicketAttribute)
val Activity.txtViewQrHeader: TextView get() = findViewById(R.id.txtViewQrHeader)
val Activity.imgViewBarcode: ImageView get() = findViewById(R.id.imgViewBarcode)
val Activity.barcodeIsMissingLayout: LinearLayout get() = findViewById(R.id.barcodeIsMissingLayout)
val Activity.imgViewSecurityImage: ImageView get() = findViewById(R.id.imgViewSecurityImage)
/**
 * Typed ProgressBar, so the view under this id must be a ProgressBar or a subclass of it, or the
 * read throws a ClassCastException.
 */
val Activity.securityImageIsMissingProgressBar: ProgressBar get() = findViewById(R.id.securityImageIsMissingProgressBar)
val Activity.layoutDateSelection: LinearLayout get() = findViewById(R.id.layoutDateSelection)
val Activity.layoutDatePicker: LinearLayout get() = findViewById(R.id.layoutDatePicker)
val Activity.txtPickedDate: TextView get() = findViewById(R.id.txtPickedDate)
val Activity.txtViewStatus: TextView get() = findViewById(R.id.txtViewStatus)
val Activity.txtViewPassenger: TextView get() = findViewById(R.id.txtViewPassenger)
val Activity.txtViewDate: TextView get() = findViewById(R.id.txtViewDate)
val Activity.txtViewTime: TextView get() = findViewById(R.id.txtViewTime)
val Activity.txtViewValidity: TextView get() = findViewById(R.id.txtViewValidity)
val Activity.txtViewClass: TextView get() = findViewById(R.id.txtViewClass)
val Activity.txtViewSeat: TextView get() = findViewById(R.id.txtViewSeat)
val Activity.txtViewZone: TextView get() = findViewById(R.id.txtViewZone)
val Activity.txtViewPhone: TextView get() = findViewById(R.id.txtViewPhone)
val Activity.layoutJourneyDescription: LinearLayout get() = findViewById(R.id.layoutJourneyDescription)
val Activity.layoutLegs: LinearLayout get() = findViewById(R.id.layoutLegs)
/**
 * editJourneyBtn and conditionOfUsageBtn are typed TextView, so a Button in the layout still reads
 * fine, since Button extends TextView, while callers see only TextView members.
 */
val Activity.editJourneyBtn: TextView get() = findViewById(R.id.editJourneyBtn)
val Activity.conditionOfUsageBtn: TextView get() = findViewById(R.id.conditionOfUsageBtn)
val Activity.cardResultQrCode: CardView get() = findViewById(R.id.cardResultQrCode)
/**
 * TextClock is the platform android.widget class, and the layout's view under ticketClock has to
 * be that class or a subclass of it.
 */
val Activity.ticketClock: TextClock get() = findViewById(R.id.ticketClock)
