/*
 * Shows the user's upcoming or in-progress trip on a home-screen widget, with a map of the route
 * drawn beside it. onReceive injects the dependencies and turns the private auto-update action
 * into a standard update broadcast, which the base class routes to onUpdate. onUpdate first pushes
 * a layout holding only the size frames and buttons. A coroutine then loads the trip, renders a
 * map snapshot on the main thread, binds the trip fields and image, and pushes the same views
 * again. Binding either trip state sets an exact alarm that fires the auto-update action, and
 * onDisabled cancels that alarm and the last tracked job.
 */
package nl.obrorex.eurail.widgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.android.AndroidInjection
import eu.interrail.tortevia.R
import app.ui.ext.dpToPx
import app.ui.ext.dpToPxFloat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.misc.DeviceUtils
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.Logger
import app.map.LiteMapView
import app.mypass.viewmodel.ShowTicket
import app.resources.NavigationListener.Destination
import nl.obrorex.eurail.ui.map.GeneralMapFragment
import nl.obrorex.eurail.ui.startup.StartupActivity
import app.preferences.GeneralPreferences
import app.model.booking.Trip as Travel
import app.trips.TravelItemLoader
import app.inject.widget.WidgetTripLoader
import app.inject.widget.WidgetTripLoader.WidgetTrip
import app.inject.widget.WidgetTripLoader.WidgetTrip.WidgetTripState.FutureTravelObject as FutureTravelState
import app.inject.widget.WidgetTripLoader.WidgetTrip.WidgetTripState.NowTravelObject as NowTravelState

/**
 * Implementation of App Widget functionality.
 */
class TripWidgetProvider : AppWidgetProvider() {

    /**
     * Supplies the single WidgetTrip that each update job loads. It is filled by AndroidInjection
     * in onReceive, so it must not be read before that call has run.
     */
    @Inject
    lateinit var widgetUsecase: WidgetTripLoader

    /**
     * Given the shown trip's booking reference and id, returns the nodes and polylines that
     * buildMapShot draws.
     */
    @Inject
    lateinit var getJourneyMapUseCase: TravelItemLoader

    /**
     * The update job sets its reload flag to true when the map render produced no bitmap and to
     * false when it did.
     */
    @Inject
    lateinit var preferencesManager: GeneralPreferences

    /**
     * Guards injection for this provider object only. The system can create a fresh receiver
     * object for each broadcast, so injection may run once per broadcast.
     */
    private var mInitialized = false

    /**
     * Runs on the main thread because the map view is created and drawn there; the await on the
     * route loader suspends without blocking that thread. The map width is the widget's minimum
     * width scaled by the image weight's share of the row. For example, a 320 dp width with
     * weights 2 and 3 gives 320 * 2 / 5 = 128 dp, which is then converted to pixels along with the
     * minimum height.
     */
    private suspend fun buildMapShot(
        context: Context,
        widgetTrip: WidgetTrip?,
        bundle: Bundle
    ): LiteMapView.Snapshot? = withContext(Dispatchers.Main) {
        val currentTrip = widgetTrip ?: return@withContext null
        val travelToBeShown: Travel

        // Only the upcoming and current states carry a journey to draw; every other state yields
        // no snapshot, so the widget image is cleared later.
        when (val state = currentTrip.state) {
            is FutureTravelState -> {
                travelToBeShown = state.upcommingJourney
            }
            is NowTravelState -> {
                travelToBeShown = state.currentJourney
            }
            else -> {
                return@withContext null
            }
        }

        // If the Rx source fails, await throws out of this function, and the exception is caught
        // by the try block in the onUpdate job.
        val routeData = (
            getJourneyMapUseCase.getTravelItems(
                travelToBeShown.bookingReference,
                travelToBeShown.id
            )
        ).await()

        // The option values are in dp. Bundle.getInt gives 0 when the host has not reported a key.
        val height = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val width = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

        val ww = context.resources.getInteger(R.integer.widget_mapImage_width_weight)
        val cw = context.resources.getInteger(R.integer.widget_content_width_weight)

        // Integer arithmetic truncates: a 250 dp width with weights 1 and 2 gives 250 / 3 = 83 dp.
        val mapWidth = width * ww / (ww + cw)

        // Render map
        val mapView = LiteMapView(context, dpToPx(mapWidth), dpToPx(height))
        val map = mapView.awaitMap()

        // loadRawResourceStyle throws when the resource cannot be read or parsed. Catching it here
        // keeps the render going rather than losing the whole widget update.
        try {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_style))
        } catch (e: Exception) {
            // Fall back to the default map style
        }

        // isSecondary is tested before isPrimary, so a node flagged as both gets the today marker.
        // The centred anchor puts the icon's middle on the station point, and the bitmap is built
        // with a 0.5 factor.
        routeData.nodeList.forEach { node ->
            val markerResId = when {
                node.isSecondary -> R.drawable.map_marker_today
                node.isPrimary -> R.drawable.map_marker_selected
                else -> R.drawable.map_marker
            }

            map.addMarker(
                MarkerOptions()
                    .position(node.location)
                    .anchor(0.5f, 0.5f)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            DeviceUtils.bitmapFromResource(
                                markerResId,
                                context,
                                0.5f
                            )
                        )
                    )
            )
        }

        // The three color pairs are built once per render and shared by all polylines. Each pair
        // holds a line color and a wider outline color.
        val currentStatusPairs = GeneralMapFragment.PolylineItem.ColorPair(
            context,
            R.color.current_journey_line_color,
            R.color.current_journey_stroke_color
        )

        val pastStatusPairs = GeneralMapFragment.PolylineItem.ColorPair(
            context,
            R.color.past_journey_line_color,
            R.color.past_journey_stroke_color
        )

        val futureStatusPairs = GeneralMapFragment.PolylineItem.ColorPair(
            context,
            R.color.planned_journey_line_color,
            R.color.planned_journey_stroke_color
        )

        routeData.polylineData.forEach { pline ->

            val strokePairs = when (pline.getStatus()) {
                GeneralMapFragment.JourneyStatus.TODAY -> {
                    currentStatusPairs
                }
                GeneralMapFragment.JourneyStatus.PAST -> {
                    pastStatusPairs
                }
                GeneralMapFragment.JourneyStatus.PLANNED -> {
                    futureStatusPairs
                }
            }

            // Each route is drawn as two polylines over the same points: an 8 px outline and a 4
            // px line. Polyline widths are in screen pixels, not dp.
            var strokeLine = PolylineOptions()
                .color(strokePairs.lineColor)
                .width(4f)

            var strokeStroke = PolylineOptions()
                .color(strokePairs.strokeColor)
                .width(8f)

            strokeLine = strokeLine.addAll(pline.getPoints())
            strokeStroke = strokeStroke.addAll(pline.getPoints())

            // The outline is added first. Only the thinner polyline returned by the next call
            // receives a pattern, so the outline stays continuous.
            map.addPolyline(strokeStroke)

            val applyStyleTo = map.addPolyline(strokeLine)

            // The combined check wins over the solid check: a combined line gets a 4 dp gap and 8
            // dp dash pattern, any other non-solid line is dotted, and a solid line keeps no
            // pattern.
            when {
                pline.isCombined() -> applyStyleTo.setPattern(
                    listOf(
                        Gap(dpToPxFloat(4f)),
                        Dash(dpToPxFloat(8f))
                    )
                )
                !pline.isSolid() -> applyStyleTo.setPattern(
                    listOf(Dot())
                )
            }
        }

        // The camera bounds come from polyline points only, so markers outside the polylines can
        // fall off the frame. LatLngBounds.Builder.build throws when no point was included; that
        // exception ends up in the onUpdate catch.
        val bounds = LatLngBounds.Builder()
        routeData.polylineData.forEach { polyline ->
            polyline.getPoints().forEach { point ->
                bounds.include(point)
            }
        }
        // Keeps a 24 dp margin, converted to pixels, between the route and the edges of the
        // snapshot.
        val mapZoom = CameraUpdateFactory.newLatLngBounds(bounds.build(), dpToPx(24))

        map.moveCamera(mapZoom)

        // Return bitmap
        mapView.getSnapshot()
    }

    /**
     * Picks the short or the medium layout from the minimum width in dp: 180 shows the short
     * frame, while 200 and 250 show the medium one. Both branches hide the empty-state app icon.
     */
    private fun applyWidgetSize(
        options: Bundle,
        views: RemoteViews
    ) {
        val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

        if (width < 200) {
            views.setViewVisibility(R.id.widget_shortitem_frame, View.VISIBLE)
            views.setViewVisibility(R.id.widget_mediumitem_frame, View.GONE)
        } else {
            views.setViewVisibility(R.id.widget_shortitem_frame, View.GONE)
            views.setViewVisibility(R.id.widget_mediumitem_frame, View.VISIBLE)
        }

        views.setViewVisibility(R.id.widget_empty_appicon, View.GONE)
    }

    /**
     * Sets which frames are visible in both the short and medium layouts, fills the fields for the
     * trip's state and loads the map image into that state's image view.
     */
    private fun bindTripWidget(
        views: RemoteViews,
        widgetTrip: WidgetTrip?,
        context: Context,
        snapshot: LiteMapView.Snapshot?,
        appWidgetId: Int
    ) {
        // The visibility of the upcoming and current frames comes from the isFuture and isNow
        // flags, while the text binding below is chosen by the state's type. The two sources are
        // read separately.
        val isUpcoming = widgetTrip?.isFuture == true
        val isCurrent = widgetTrip?.isNow == true

        val visibilityNowTraveling = if (isCurrent) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val visibilityUpcoming = if (isUpcoming) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Show data if there is a booking
        val visibilityEmptyState = if (widgetTrip == null || widgetTrip.isNoTravel) {
            View.VISIBLE
        } else {
            View.GONE
        }

        listOf(
            R.id.widget_mediumitem_emptyframe,
            R.id.widget_smallitem_emptyframe
        ).forEach {
            views.setViewVisibility(
                it,
                visibilityEmptyState
            )
        }

        listOf(
            R.id.widget_mediumitem_dataframe_future,
            R.id.widget_smallitem_dataframe_future
        ).forEach {
            views.setViewVisibility(
                it,
                visibilityUpcoming
            )
        }

        listOf(
            R.id.widget_mediumitem_dataframe_nowtraveling,
            R.id.widget_smallitem_dataframe_nowtraveling
        ).forEach {
            views.setViewVisibility(
                it,
                visibilityNowTraveling
            )
        }

        // The state-specific binders also set the next auto-update alarm. Any other state targets
        // the upcoming map view without binding any text.
        val mapRefId = when {
            widgetTrip?.state is FutureTravelState -> {
                bindUpcomingTrip(widgetTrip, views, context)
                R.id.widget_map_future
            }
            widgetTrip?.state is NowTravelState -> {
                bindNowTraveling(widgetTrip, views, context)
                R.id.widget_map_now
            }
            else -> R.id.widget_map_future
        }

        // A missing snapshot clears the image with resource 0. A snapshot without a bitmap loads
        // the placeholder drawable instead.
        if (snapshot != null) {
            // AppWidgetTarget writes the decoded bitmap into these RemoteViews and updates this
            // widget id when Glide finishes, which may be after the updateAppWidget call that
            // follows this method.
            val target = AppWidgetTarget(
                context,
                snapshot.width,
                snapshot.height,
                mapRefId,
                views,
                appWidgetId
            )

            val b = Glide
                .with(context)
                .asBitmap()

            val bitmap = snapshot.bitmap

            if (bitmap != null) {
                b.load(bitmap)
            } else {
                b.load(R.drawable.img_widget_map_placeholder)
            }

            // CenterCrop fills the target size, then only the top-right and bottom-right corners
            // are rounded by 10 px, following GranularRoundedCorners' top-left, top-right,
            // bottom-right, bottom-left order.
            b
                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(0f, 10f, 10f, 0f)
                )
                .into(target)
        } else {
            views.setImageViewResource(mapRefId, 0)
        }
    }

    /**
     * Binds the planner and my-trips buttons of both layouts and tints their icons. Each
     * destination's hashCode serves as the request code, so the two PendingIntents stay distinct
     * even if their intents compare equal.
     */
    private fun bindButtons(
        views: RemoteViews,
        context: Context
    ) {

        val plannerIntent = StartupActivity.StartupIntentFactory.createIntent(context, Destination.TRAINS_TIME)

        val plannerClick = PendingIntent.getActivity(
            context,
            Destination.TRAINS_TIME.hashCode(),
            plannerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val travelsIntent = StartupActivity.StartupIntentFactory.createIntent(context, Destination.MY_TRIPS)

        val travelsClick = PendingIntent.getActivity(
            context,
            Destination.MY_TRIPS.hashCode(),
            travelsIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        listOf(
            R.id.widget_small_planner_button,
            R.id.widget_medium_planner_button
        ).forEach { id ->
            views.setOnClickPendingIntent(
                id,
                plannerClick
            )
        }

        listOf(
            R.id.widget_small_mytrip_button,
            R.id.widget_medium_mytrip_button
        ).forEach { id ->
            views.setOnClickPendingIntent(
                id,
                travelsClick
            )
        }

        // setColorFilter is called on each ImageView by name through RemoteViews, using the
        // theme's text color.
        listOf(
            R.id.widget_medium_mytrip_imageview,
            R.id.widget_medium_planner_imageview,
            R.id.widget_small_mytrip_imageview,
            R.id.widget_small_planner_imageview
        ).forEach { id ->
            views.setInt(
                id,
                "setColorFilter",
                ContextCompat.getColor(context, R.color.text_color)
            )
        }
    }

    /**
     * Fills the upcoming-trip fields in both layouts. It returns without binding anything or
     * setting an alarm if the state is not the upcoming one.
     */
    private fun bindUpcomingTrip(
        widgetTrip: WidgetTrip,
        views: RemoteViews,
        context: Context
    ) {
        val futureTravelObject = widgetTrip.state as? FutureTravelState ?: return

        listOf(
            R.id.widget_shortitem_upcoming_from,
            R.id.widget_mediumitem_upcoming_from
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.upcommingDeparture.stationName
            )
        }

        listOf(
            R.id.widget_shortitem_upcoming_to,
            R.id.widget_mediumitem_upcoming_to
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.upcommingArrival.stationName
            )
        }

        listOf(
            R.id.widget_shortitem_remaining_journeys,
            R.id.widget_mediumitem_remaining_journeys
        ).forEach {
            // A count of 0 or less hides the label. A count of 1 uses the singular string, and 3
            // formats the plural string with 3. Each label view also opens the trip, whether or
            // not it is visible.
            if (futureTravelObject.remainingNumberOfJourneys > 0) {
                views.setViewVisibility(
                    it,
                    View.VISIBLE
                )

                val leg = if (futureTravelObject.remainingNumberOfJourneys == 1) {
                    context.getString(R.string.widgets_trips_futurestate_remaininglegs_single)
                } else {
                    context.getString(
                        R.string.widgets_trips_futurestate_remaininglegs,
                        futureTravelObject.remainingNumberOfJourneys
                    )
                }

                views.setCharSequence(
                    it,
                    "setText",
                    leg
                )
            } else {
                views.setViewVisibility(
                    it,
                    View.GONE
                )
            }

            setMyTripClick(
                views,
                context,
                widgetTrip.tripId,
                it
            )
        }

        // The following-journey frame is shown only when both the following arrival and departure
        // exist. The fields below are set to an empty string when they are absent.
        val followingStop = if (futureTravelObject.followingArrival != null && futureTravelObject.followingDeparture != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        listOf(
            R.id.widget_shortitem_following_frame,
            R.id.widget_mediumitem_following_frame
        ).forEach {
            views.setViewVisibility(
                it,
                followingStop
            )
        }

        listOf(
            R.id.widget_mediumitem_following_arrivaltime
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.followingArrival?.time ?: ""
            )
        }

        listOf(
            R.id.widget_mediumitem_following_departuretime
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.followingDeparture?.time ?: ""
            )
        }

        listOf(
            R.id.widget_shortitem_following_from,
            R.id.widget_mediumitem_following_from
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.followingDeparture?.stationName ?: ""
            )
        }

        listOf(
            R.id.widget_shortitem_following_to,
            R.id.widget_mediumitem_following_to
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.followingArrival?.stationName ?: ""
            )
        }

        // The short layout shows only the departure time; the arrival time is bound in the medium
        // layout alone.
        listOf(
            R.id.widget_shortitem_departuretime,
            R.id.widget_mediumitem_upcoming_departuretime
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.upcommingDeparture.time
            )
        }

        listOf(
            R.id.widget_mediumitem_upcoming_arrivaltime
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                futureTravelObject.upcommingArrival.time
            )
        }

        listOf(
            R.id.widget_shortitem_header,
            R.id.widget_mediumitem_header
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                widgetTrip.getDayLabel(context)
            )
        }

        listOf(
            R.id.widget_shortitem_mytripdetail_button,
            R.id.widget_mediumitem_mytripdetail_button
        ).forEach {
            setMyTripClick(
                views,
                context,
                widgetTrip.tripId,
                it
            )
        }

        // Replaces any earlier alarm, because scheduleUpdate always uses the same intent and
        // request code.
        scheduleUpdate(context, futureTravelObject.updateAfterMillis)
    }

    /**
     * Fills the in-progress trip fields in both layouts. It returns early, with no alarm set, if
     * the state is not the current one.
     */
    fun bindNowTraveling(
        widgetTripObject: WidgetTrip,
        views: RemoteViews,
        context: Context
    ) {
        val state = widgetTripObject.state as? NowTravelState ?: return

        listOf(
            R.id.widget_nowtraveling_mediumitem_departingstation,
            R.id.widget_nowtraveling_smallitem_departingstation
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                state.currentDeparture
            )
        }

        listOf(
            R.id.widget_nowtraveling_mediumitem_departuretime
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                state.currentDepartureTime
            )
        }

        listOf(
            R.id.widget_nowtraveling_mediumitem_arrivalstation,
            R.id.widget_nowtraveling_smallitem_arrivalstation
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                state.currentArrival
            )
        }

        listOf(
            R.id.widget_nowtraveling_mediumitem_arrivaltime,
            R.id.widget_nowtraveling_smallitem_arrivaltime
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                state.currentArrivalTime
            )
        }

        // A null intermediate station hides its name, divider line and time views. Their text is
        // set only when a name exists.
        val nextStopName = state.nextBetweenStation

        val nextStop = if (nextStopName != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        listOf(
            R.id.widget_nowtraveling_mediumitem_betweenstation,
            R.id.widget_nowtraveling_mediumitem_betweenstation_horizontalline,
            R.id.widget_nowtraveling_mediumitem_betweenstationtime,
            R.id.widget_nowtraveling_smallitem_betweenstation,
            R.id.widget_nowtraveling_smallitem_betweenstation_horizontalline
        ).forEach {
            views.setViewVisibility(it, nextStop)
        }

        if (nextStopName != null) {

            listOf(
                R.id.widget_nowtraveling_mediumitem_betweenstationtime
            ).forEach {
                views.setCharSequence(
                    it,
                    "setText",
                    state.nextBetweenStationTime
                )
            }

            listOf(
                R.id.widget_nowtraveling_mediumitem_betweenstation,
                R.id.widget_nowtraveling_smallitem_betweenstation
            ).forEach {
                views.setCharSequence(
                    it,
                    "setText",
                    nextStopName
                )
            }
        }

        // A null next leg hides its frame, and the text view is still set to an empty string.
        val nextLeg = state.nextLeg

        val nextLegVis = if (nextLeg == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        listOf(
            R.id.widget_smallitem_nowtraveling_nextleg_frame,
            R.id.widget_mediumitem_nowtraveling_nextleg_frame
        ).forEach {
            views.setViewVisibility(
                it,
                nextLegVis
            )
        }

        listOf(
            R.id.widget_nowtraveling_mediumitem_nextleg_textview,
            R.id.widget_nowtraveling_smallitem_nextleg_textview
        ).forEach {
            views.setCharSequence(
                it,
                "setText",
                nextLeg ?: ""
            )
        }

        // The ticket button and the trip-detail button are mutually exclusive, decided by whether
        // the state carries a ticket id.
        val hasTicket = state.ticketId != null

        val ticketBtnVis = if (hasTicket) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val travelBtnVis = if (!hasTicket) {
            View.VISIBLE
        } else {
            View.GONE
        }

        listOf(
            R.id.widget_nowtraveling_smallitem_ticket_button,
            R.id.widget_nowtraveling_mediumitem_ticket_button
        ).forEach {
            views.setViewVisibility(
                it,
                ticketBtnVis
            )

            // Visibility is already applied above. A missing pass id or ticket id skips only the
            // click binding for this view, not the rest of the loop.
            val bookingRef = widgetTripObject.passId ?: return@forEach
            val ticketId = state.ticketId ?: return@forEach

            setTicketClick(
                views,
                context,
                ShowTicket(
                    widgetTripObject.tripId,
                    bookingRef,
                    ticketId
                ),
                it
            )
        }

        listOf(
            R.id.widget_nowtraveling_smallitem_mytripdetail_button,
            R.id.widget_nowtraveling_mediumitem_mytripdetail_button
        ).forEach {
            views.setViewVisibility(
                it,
                travelBtnVis
            )

            // The trip-detail click is bound even when the button is hidden, so it works as soon
            // as the button is shown.
            setMyTripClick(
                views,
                context,
                widgetTripObject.tripId,
                it
            )
        }

        scheduleUpdate(context, state.updateAfterMillis)
    }

    /**
     * The view id serves as the request code, so each button gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT makes a later bind for the same id replace the ticket extras.
     */
    private fun setTicketClick(
        views: RemoteViews,
        context: Context,
        ticket: ShowTicket,
        id: Int
    ) {
        val ticketIntent = StartupActivity.StartupIntentFactory.createIntent(context, Destination.MY_PASS, ticket)

        val ticketClick = PendingIntent.getActivity(
            context,
            id,
            ticketIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        views.setOnClickPendingIntent(
            id,
            ticketClick
        )
    }

    /**
     * Opens the trips screen for the id passed in; every caller here passes the widget trip's
     * tripId. The view id is the request code, as in setTicketClick.
     */
    private fun setMyTripClick(
        views: RemoteViews,
        context: Context,
        bookingRef: String,
        id: Int
    ) {
        val ticketIntent = StartupActivity.StartupIntentFactory.createIntent(context, Destination.MY_TRIPS, bookingRef)

        val disruptionsClick = PendingIntent.getActivity(
            context,
            id,
            ticketIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        views.setOnClickPendingIntent(
            id,
            disruptionsClick
        )
    }

    /**
     * A resize reruns a full update for this widget only, so the layout choice and map width
     * follow the new size. onUpdate reads the options back from the manager, so newOptions is not
     * used.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        onUpdate(
            context,
            appWidgetManager,
            intArrayOf(appWidgetId)
        )
    }

    /**
     * Runs when the last widget is removed. The intent uses the same component, action and request
     * code 9_990 as scheduleUpdate, so the PendingIntent matches and cancel removes the pending
     * alarm.
     */
    override fun onDisabled(context: Context?) {
        val intent = Intent(context!!, TripWidgetProvider::class.java)
        intent.action = ACTION_AUTO_UPDATE_WIDGET

        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            9_990,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        manager.cancel(pendingIntent)

        // Cancel job
        lastJob.get()?.cancel()
    }

    override fun onEnabled(context: Context) {}

    /**
     * Injection has to come before super.onReceive, because the base class calls onUpdate, which
     * reads the injected fields.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        if (!mInitialized) {
            AndroidInjection.inject(this, context)
            mInitialized = true
        }

        // Turns the alarm's private action into the standard update action and attaches every
        // widget id of this provider, so the base class dispatches it to onUpdate.
        if (ACTION_AUTO_UPDATE_WIDGET == intent.action) {
            if (context != null) {
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    AppWidgetManager.getInstance(context).getAppWidgetIds(
                        ComponentName(context, TripWidgetProvider::class.java)
                    )
                )
            }
        }

        Logger.setSignature("AppWidgetProvider onReceive()${intent.action}")

        // super.onReceive dispatches to onUpdate and the other callbacks
        super.onReceive(
            context,
            intent
        )
    }

    /**
     * Each widget id gets a fresh RemoteViews that is pushed twice: at once with the size frames
     * and buttons, then again from the job with the trip data added.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Cancel job
        lastJob.get()?.cancel()

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // The same options bundle sets the layout size here and the map size in buildMapShot.
            val bundle = appWidgetManager.getAppWidgetOptions(appWidgetId)

            val views = RemoteViews(
                context.packageName,
                R.layout.widget_frame
            )

            applyWidgetSize(bundle, views)
            bindButtons(views, context)

            // Shows the frame and buttons right away while the trip and map load in the
            // background.
            appWidgetManager.updateAppWidget(appWidgetId, views)

            // Start new job
            val job = GlobalScope.launch {
                try {
                    // Runs on the default dispatcher of GlobalScope; buildMapShot and the binding
                    // below switch to the main thread themselves.
                    val widgetTrip = widgetUsecase.loadWidgetTrips().awaitSingleOrNull()
                    val snapshot = buildMapShot(context, widgetTrip, bundle)

                    // A null snapshot and a snapshot without a bitmap both set the reload flag.
                    if (snapshot?.bitmap == null) {
                        Logger.setSignature("Widget map is not available now, will try to refresh when app goes to foreground")
                        preferencesManager.setWidgetTripMapNeedReloading(true)
                    } else {
                        preferencesManager.setWidgetTripMapNeedReloading(false)
                    }

                    // Binding and the second push run on the main thread and reuse the views
                    // already pushed above, so the size and button settings are kept.
                    withContext(Dispatchers.Main) {
                        bindTripWidget(views, widgetTrip, context, snapshot, appWidgetId)
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                    }
                } catch (t: Exception) {
                    Logger.errorThrowable(t)
                }
            }

            // Overwritten on each pass, so with several widgets only the job of the last id in the
            // array is kept for cancellation.
            lastJob = WeakReference(job)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {}

    companion object {

        /**
         * The private action that scheduleUpdate's alarm sends and that onReceive turns into a
         * standard update.
         */
        private const val ACTION_AUTO_UPDATE_WIDGET = "ACTION_AUTO_UPDATE_WIDGET"

        /**
         * Shared by all provider objects. Once the job is collected, get returns null and the
         * cancel calls are skipped.
         */
        private var lastJob: WeakReference<Job?> = WeakReference(null)

        /**
         * Sets one exact alarm at now + updateIn + 1000 ms, with null treated as 0; for example,
         * 60000 ms schedules the alarm 61 s ahead. The RTC type does not wake the device, so the
         * alarm is delivered once it is awake. The fixed request code and FLAG_UPDATE_CURRENT mean
         * each call replaces the alarm set before it.
         */
        fun scheduleUpdate(
            context: Context,
            updateIn: Long?
        ) {
            Logger.setSignature("AppWidgetProvider update widget after ${(updateIn ?: 0)} milliseconds")

            val intent = Intent(
                context,
                TripWidgetProvider::class.java
            )

            intent.action = ACTION_AUTO_UPDATE_WIDGET

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                9_990,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val nextUpdateAt = (updateIn ?: 0) + Date().time + 1_000

            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            manager.setExactAndAllowWhileIdle(
                AlarmManager.RTC,
                nextUpdateAt,
                pendingIntent
            )
        }
    }
}
