/*
 * Shows one journey as a RecyclerView list, with an optional block of attribute legend rows first
 * and then one row per journey leg. Each leg is drawn either as a transfer card or as a full leg
 * card that can expand. setJourney stores the journey, works out the legend types and the index of
 * the first real leg, then rebuilds the whole list. Positions are shifted by the legend count to
 * find leg indexes, and toJourneyIndex shifts them back. Expanded legs are tracked by leg index,
 * unless expandAll keeps every leg open. Taps on a leg card are passed to the TripPlannerListener.
 */
package app.di.searchdetails

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.stationmap.TripPlannerListener
import app.travel.Journey
import app.travel.TrainJourney
import app.trip.rules.PassTypeChecks
import app.trip.rules.normalizeAttributes
import app.bravito.AttributeType
import app.bravito.JourneyAttributes
import app.ui.binding.JourneyDetailsItemBinding
import app.ui.binding.StopItemBinding
import app.ui.binding.TransferTimeInfoBinding
import app.ui.ext.underlineText
import app.ui2.Status
import app.ui2.PassFormatter.formatTime
import common.Controller
import eu.interrail.tortevia.R
import util.TimeUtils
import errors.TypedThrowable
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.data.source.models.Stop
import nl.obrorex.eurail.ui.shared.IndicationPriceView
import nl.obrorex.eurail.ui.shared.KAttributeInfoView
import app.policy.ShortChangePolicy

/**
 * compact drops the legend rows, the attribute tag, the warnings, the prices and the folded
 * summary. expandAll keeps every leg card open and hides its expand control.
 */
class JourneyDetailsAdapter(
    private val compact: Boolean,
    private val expandAll: Boolean,
    private val onJourneyClickListener: TripPlannerListener,
    private val shortChangePolicy: ShortChangePolicy
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setJourney is first called. While it is null, getItemCount counts only the legend
     * rows, which are also empty at that point.
     */
    private var journey: Journey? = null

    /**
     * Legend rows come first, so a leg's index is its adapter position minus the legend count. For
     * example, with 2 legend rows, position 3 maps to leg 1.
     */
    private fun toJourneyIndex(adapterPosition: Int) = adapterPosition - attributes.size

    /**
     * Holds leg indexes, not adapter positions, so the entries stay correct whatever number of
     * legend rows is shown.
     */
    private val expandedPositions: MutableList<Int> = mutableListOf()
    private var attributes: List<AttributeType> = listOf()
    /**
     * This is -1 when no leg is a real leg, and then no card gets the start marker on its top
     * connector.
     */
    private var firstLegIndex = -1

    /**
     * This is true for every leg when expandAll is set, whatever is stored in expandedPositions.
     */
    private fun isPositionExpanded(position: Int) = expandAll || expandedPositions.contains(position)

    @SuppressLint("NotifyDataSetChanged")
    fun setJourney(journey: Journey) {
        // The journey must be stored before getItemCount and the bind calls can read it.
        this.journey = journey
        // An empty list in compact mode removes the legend rows, so every leg index then equals
        // its adapter position.
        attributes = if (compact) mutableListOf() else JourneyAttributes.relevantTypes(journey.journeyLegs)
        // train types 16 and 128 are public transport and walking transfers
        firstLegIndex = journey.journeyLegs.indexOfFirst { it.trainType != 16 && it.trainType != 128 }
        // Both the legend count and the leg list can change, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 2 legend types and 3 legs give 5 rows: positions 0–1 are legends and
        // positions 2–4 are legs 0–2.
        return journey
            ?.run { journeyLegs.size + attributes.size }
            ?: attributes.size
    }

    /**
     * 3 marks a legend row, 1 and 2 mark transfer rows, and 0 marks a full leg card.
     * onCreateViewHolder uses the same codes.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < attributes.size) {
            return 3
        } else {
            // The journey is only dereferenced here for positions past the legends. Those
            // positions exist only once a journey is set.
            return when {
                // public transport transfer
                journey!!.journeyLegs[position - attributes.size].trainType == 16 -> 1
                // walking transfer
                journey!!.journeyLegs[position - attributes.size].trainType == 128 -> 2
                else -> 0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is LegendViewHolder ->  holder.bind(attributes[position])
            is JourneyLegViewHolder -> journey?.run {
                // The following leg is passed so the card can decide whether it is the last leg
                // and can show the transfer gap. It is null only for the final leg in the list.
                holder.bind(
                    journeyLegs[toJourneyIndex(position)],
                    if (toJourneyIndex(position) < journeyLegs.size - 1) journeyLegs[toJourneyIndex(
                        position
                    ) + 1] else null,
                    toJourneyIndex(position)
                )
            }
            else -> journey?.run {
                // The view type is passed again so the holder can pick the public transport or
                // walking text and icon.
                val holder = holder as TransferViewHolder
                holder.bind(
                    journeyLegs[toJourneyIndex(position)],
                    getItemViewType(position)
                )
            }
        }
    }

    /**
     * Each view type inflates a different layout. Any type other than 1, 2 or 3 falls back to the
     * full leg card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(viewType) {
            1, 2 -> {
                val binding =
                    TransferTimeInfoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                TransferViewHolder(binding)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.journey_details_legend_item, parent, false)
                LegendViewHolder(view)
            }
            else -> {
                val binding =
                    JourneyDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                JourneyLegViewHolder(binding, onJourneyClickListener)
            }
        }

    private class TransferViewHolder(private val binding: TransferTimeInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The leg's duration is shown as the transfer time. For a type other than 1 or 2, the
         * title and icon keep whatever they last showed.
         */
        internal fun bind(journeyLeg: TrainJourney, transferType: Int) {
            binding.transferTime.text =
                formatTime(journeyLeg.durationOrZero, "%dh%02dm")
            when (transferType) {
                1 -> {
                    binding.transferInfoTitle.setText(R.string.details_transfer_public_transport_text)
                    binding.transferIcon.setImageResource(R.drawable.ic_public_transport_transfer)
                }
                2 -> {
                    binding.transferInfoTitle.setText(R.string.details_transfer_walk_text)
                    binding.transferIcon.setImageResource(R.drawable.ic_walk_transfer)
                }
            }
        }

    }

    /**
     * Shows one legend row for one AttributeType from the adapter's attribute list.
     */
    private class LegendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val expandedAttributesView: KAttributeInfoView = itemView.findViewById(R.id.kAttributeInfoView)

        fun bind(attributes: AttributeType) {
            expandedAttributesView.setKAttributes(attributes)
        }
    }

    /**
     * This is an inner class so it can read the adapter's journey, legend count and expanded set,
     * and call the notify methods.
     */
    private inner class JourneyLegViewHolder(
        private val binding: JourneyDetailsItemBinding,
        private val listener: TripPlannerListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These views hold the reservation warning. Each bind hides them, and showAttributeWarning
         * shows them again.
         */
        private val dimmableViews = listOf(
            binding.reservationFrame,
            binding.expandedView.reservationFrame,
            binding.reservationTag
        )

        init {
            // New expanded content animates when it appears, but collapsing happens at once.
            // Parent layouts are not animated, so rows around the card do not move during the
            // change.
            val transition = binding.expandedView.rootFrame.layoutTransition
            transition.enableTransitionType(LayoutTransition.APPEARING)
            transition.disableTransitionType(LayoutTransition.DISAPPEARING)
            transition.setAnimateParentHierarchy(false)

            // These listeners are set once per holder. They find their leg from the current
            // adapterPosition, so they stay correct after the holder is rebound to another row.
            binding.trainName.setOnClickListener(::onDepartureClick)
            binding.expandedView.facilities.setOnClickListener(::onPlannedClick)
            binding.expandedView.bookingLink.setOnClickListener(::onCountryClick)
            binding.targetStation.setOnClickListener(::onArrivalClick)
        }

        private fun getJourneyLeg(): TrainJourney {
            // The leg is read again from the holder's current position, not from the item passed
            // to bind.
            return journey!!.journeyLegs[toJourneyIndex(adapterPosition)]
        }

        private fun onJourneyNameClick(item: TrainJourney, view: View) {
            onDepartureStationClicked(item)
        }

        /**
         * The position here is a leg index. It is turned back into an adapter position by adding
         * the legend count before the row is notified.
         */
        private fun onExpandClick(position: Int, view: View) {
            if (isPositionExpanded(position)) {
                // The index is removed by its place in the list, so removeAt does not treat the
                // leg index as a list position.
                expandedPositions.removeAt(expandedPositions.indexOf(position))
            } else {
                expandedPositions.add(position)
            }

            notifyItemChanged(position + attributes.size)
        }

        private fun onDepartureClick(view: View) {
            // The holder can have no position while the list is changing. The guard prevents
            // indexing the legs with a negative number.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The journey uuid and the leg index, not the adapter position, are passed on.
            listener.onItemPositionChanged(journey!!.uuid, adapterPosition - attributes.size)
        }

        private fun onPlannedClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onItemSelected(getJourneyLeg())
        }

        private fun onCountryClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The booking link does nothing when the leg has no first stop.
            if (getJourneyLeg().firstStop == null) return
            listener.onItemAction(getJourneyLeg().firstStop.country, getJourneyLeg())
        }

        private fun onArrivalClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onArrivalStationClicked(getJourneyLeg())
        }

        private fun onArrivalStationClicked(item: TrainJourney) {
            // The leg computes its arrival from the journey's date, with Controller.defaultTime as
            // the time it supplies.
            val journeyDate = journey!!.date.toLocalDate()
            listener.onDepartureScheduled(
                item.lastStop,
                item.arrivalDateTime(journeyDate, Controller.defaultTime())
            )
        }

        private fun onDepartureStationClicked(item: TrainJourney) {
            val journeyDate = journey!!.date.toLocalDate()
            listener.onDepartureScheduled(
                item.firstStop,
                item.departureDateTime(journeyDate, Controller.defaultTime())
            )
        }

        /**
         * This starts at the journey date with the default time. If the stop has a time, the
         * arrival time is preferred over the departure time, and the offset is added in minutes.
         * For example, 23:50 with an offset of 20 moves to 00:10 the next day.
         */
        private fun onTransferStationClicked(stopExtraInfo: Stop?, item: Station) {
            val journeyDate = journey!!.date.toLocalDate()
            var value = journeyDate.atTime(Controller.defaultTime())

            val timeOfDay = stopExtraInfo?.arrivalTime ?: stopExtraInfo?.departureTime
            if (timeOfDay != null) {
                value = journeyDate.atTime(timeOfDay.hours, timeOfDay.minutes)
                    .plusMinutes(timeOfDay.offset.toLong())
            }
            listener.onDepartureScheduled(item, value)
        }

        private fun onIntermediateStopClick(stopExtraInfo: Stop?, item: Station, view: View) {
            onTransferStationClicked(stopExtraInfo, item)
        }

        /**
         * Every view is set on each pass, because a recycled holder still shows the last leg it
         * was bound to. itemPosition is the leg index.
         */
        internal fun bind(item: TrainJourney, nextItem: TrainJourney?, itemPosition: Int) {
            val journey = this@JourneyDetailsAdapter.journey ?: return

            val isFirst = itemPosition == firstLegIndex
            // Only the final leg in the list counts as last, even when it is a transfer. A leg
            // followed only by a transfer still gets the transfer marker at its end.
            val isLast = nextItem == null

            // A null leg day is drawn with the same style as a planned leg.
            when (item.legDate) {
                TrainJourney.LegDay.TODAY -> setLegColors(
                    R.drawable.journey_current_line,
                    R.drawable.trip_marker_current_start_end,
                    R.drawable.trip_marker_current_transfer,
                    isFirst,
                    isLast
                )
                TrainJourney.LegDay.PAST -> setLegColors(
                    R.drawable.journey_past_line,
                    R.drawable.trip_marker_past_start_end,
                    R.drawable.trip_marker_past_transfer,
                    isFirst,
                    isLast
                )
                TrainJourney.LegDay.PLANNED, null -> setLegColors(
                    R.drawable.journey_planned_line,
                    R.drawable.trip_marker_planned_start_end,
                    R.drawable.trip_marker_planned_transfer,
                    isFirst,
                    isLast
                )
            }
            // The add-to-pass button is hidden for every leg in this list.
            binding.addToPassButton.setVisibility(View.GONE)

            binding.departureStation.text = item.firstStop.name
            binding.departureStation.setOnClickListener { view -> onJourneyNameClick(item, view) }

            val trainNumber = item.trainName
            // the train name can be missing or a placeholder dash
            if (trainNumber != null && trainNumber != "-") {
                binding.trainName.visibility = View.VISIBLE
                binding.trainName.text = trainNumber
            } else {
                binding.trainName.visibility = View.GONE
            }

            // display departureTime and arrivalTime in UI
            val departureTime = item.startTime?.toString() ?: " "
            val arrivalTime = item.endTime?.toString() ?: " "
            binding.departureTime.text = departureTime
            binding.arrivalTime.text = arrivalTime

            // display duration in UI
            val journeyDuration = when  {
                (item.startTime == null || item.endTime == null) -> ""
                else -> formatTime(item.duration, "%dh %2dm")
            }
            binding.duration.text = journeyDuration

            val facilitiesButton = binding.expandedView.facilities
            val attributes = item.attributeCodes
            // Attributes are normalized before the check, so a leg can carry raw codes and still
            // hide the facilities link.
            val mightHaveAttributes = normalizeAttributes(attributes).isNotEmpty()
            if (mightHaveAttributes) {
                facilitiesButton.visibility = View.VISIBLE
                facilitiesButton.underlineText()
            } else {
                facilitiesButton.visibility = View.GONE
            }

            // This is INVISIBLE rather than GONE for unmatched types, so the view keeps its space
            // in the layout.
            binding.trainType.visibility = View.VISIBLE
            when (item.trainType) {
                512 -> binding.trainType.setText(R.string.details_result_traintype_bus)
                8 -> binding.trainType.setText(R.string.details_result_traintype_boat)
                1 -> binding.trainType.setText(R.string.details_result_traintype_national)
                2 -> binding.trainType.setText(R.string.details_result_traintype_national)
                4 -> binding.trainType.setText(R.string.details_result_traintype_highspeed)
                else -> binding.trainType.visibility = View.INVISIBLE
            }

            val kAttribute = JourneyAttributes.classifyLeg(item)
            if (!compact) {
                if (kAttribute == AttributeType.NONE) {
                    binding.specialAttributeTag.visibility = View.GONE
                } else {
                    binding.specialAttributeTag.visibility = View.VISIBLE
                    binding.specialAttributeTag.setKAttributes(kAttribute)
                }
            } else {
                binding.specialAttributeTag.visibility = View.GONE
            }

            // In the when block below, the first matching pass check wins. When none match, the
            // warning views stay hidden.
            dimmableViews.forEach { it.visibility = View.GONE }
            if (!compact) {
                when {
                    PassTypeChecks.isNominalPass(item) ->
                        showAttributeWarning(R.string.attributes_notincludedinpass, R.color.alert_text_color)
                    PassTypeChecks.isRedeemablePass(item) ->
                        showAttributeWarning(R.string.attributes_reservation_compulsory, R.color.orange_warning)
                    PassTypeChecks.isReservedPass(item) ->
                        showAttributeWarning(R.string.attributes_reservation_recommended_short, R.color.seat_recommended_color)
                }

                showPrices(item)
            }

            // The gap is shown only when the next leg is not of a special type and both the end
            // time and the next start time exist.
            if (nextItem != null && !nextItem.hasSpecialType()) {
                val transferStart = item.endTime
                val transferEnd = nextItem.startTime
                if (transferStart != null && transferEnd != null) {
                    val duration = TimeUtils.durationBetween(transferStart, transferEnd)
                    with(binding.transferInfo) {
                        // The policy decides, from the computed gap, whether the transfer is
                        // flagged as a short change.
                        bind(duration, shortChangePolicy.isShortChange(duration))
                        visibility = View.VISIBLE
                    }
                } else {
                    binding.transferInfo.visibility = View.GONE
                }
            } else {
                binding.transferInfo.visibility = View.GONE
            }

            with(binding.expandedView) {
                // Rows from an earlier bind are cleared, so a recycled card does not pile up stop
                // rows.
                intermediateStations.removeAllViews()

                if (item.stopCount > 2) {
                    val inflater = LayoutInflater.from(itemView.context)

                    // Stations 1 up to size minus 2 are added, which skips the first and last
                    // stations. For example, with 5 stations, indexes 1, 2 and 3 are added.
                    val endIndex = item.trainStopStations.size - 1 // skip last
                    for (count in 1 until endIndex) {
                        val stopItemBinding =
                            StopItemBinding.inflate(inflater, intermediateStations, false)
                        addIntermediateStop(journey, stopItemBinding, count)
                    }
                }


                val lastStopStation = item.lastStop
                // The second-to-last station is compared with the last one. If the country
                // changes, the last station uses its display name instead of its name.
                val secondToLastStopStation = item.trainStopStations[item.trainStopStations.size - 2]
                if (secondToLastStopStation.country != lastStopStation.country) {
                    binding.targetStation.setText(lastStopStation.displayName)
                } else {
                    binding.targetStation.setText(lastStopStation.name)
                }

                // 270 and 90 degrees turn the expand arrow for the open and closed states. In
                // compact mode the folded summary stays hidden even when the card is closed.
                if (isPositionExpanded(itemPosition)) {
                    rootFrame.visibility = View.VISIBLE
                    binding.journeyDetailsFoldedView.visibility = View.GONE
                    binding.expandButtonContainer.rotation = 270f
                } else {
                    rootFrame.visibility = View.GONE
                    binding.journeyDetailsFoldedView.visibility = if (compact) View.GONE else View.VISIBLE
                    binding.expandButtonContainer.rotation = 90f
                }
            }

            // With expandAll set, no expand listener is attached, so leg cards cannot be
            // collapsed.
            if (!expandAll) {
                binding.journeyDetailsBody.setOnClickListener { view ->
                    onExpandClick(
                        itemPosition,
                        view
                    )
                }
            } else {
                binding.expandButtonContainer.visibility = View.GONE
            }
        }

        /**
         * The resolved colour is applied to the background of every tag and to every warning text.
         * The warning views are then shown.
         */
        private fun showAttributeWarning(stringId: Int, color: Int) {
            val texts = listOf(binding.reservationText, binding.expandedView.reservationExpandedText)
            val tags = listOf(binding.reservationTag, binding.reservationFoldedTag, binding.expandedView.reservationExpandedTag)
            val resolvedColor = ContextCompat.getColor(itemView.context, color)
            tags.forEach { it.background = ColorDrawable(resolvedColor) }
            texts.forEach {
                it.setText(stringId)
                it.setTextColor(resolvedColor)
            }
            dimmableViews.forEach { it.visibility = View.VISIBLE }
        }

        private fun showPrices(item: TrainJourney) {
            val priceViews = listOf(
                binding.reservationPriceFrame,
                binding.expandedView.reservationPriceFrame,
                binding.expandedView.classesPriceFrame
            )

            val legReservationPriceResource = item.legReservationPriceResource
            // An EMPTY price status hides the price frames and the booking link.
            val visibility = if (legReservationPriceResource.status == Status.EMPTY) View.GONE else View.VISIBLE
            priceViews.forEach { it.visibility = visibility }
            binding.expandedView.bookingLink.visibility = visibility

            binding.reservationPriceFrame.setLegPriceHeaderResource(legReservationPriceResource)
            with(IndicationPriceView) { binding.expandedView.bindLegPrices(legReservationPriceResource) }

            // This runs after the shared visibility is set, so the class price frame depends only
            // on whether the error is a TypedThrowable. It can show even when the status is EMPTY.
            val visibility2 = if (legReservationPriceResource.throwable is TypedThrowable) View.GONE else View.VISIBLE
            binding.expandedView.classesPriceFrame.visibility = visibility2
        }

        /**
         * The line style is used above and below the card. Each end gets the start/end marker only
         * when it is the first or last leg, and the transfer marker otherwise.
         */
        private fun setLegColors(
            line: Int,
            startEndIcon: Int,
            interIcon: Int,
            isFirstLeg: Boolean,
            isLastLeg: Boolean
        ) {
            with(binding) {
                connectionLineTop.setBackgroundResource(line)
                connectionLineBottom.setBackgroundResource(line)
                connectionStart.setImageResource(if (isFirstLeg) startEndIcon else interIcon)
                connectionEnd.setImageResource(if (isLastLeg) startEndIcon else interIcon)
            }
        }

        /**
         * indexAndTeriminus is the station index inside the leg, always between 1 and size minus
         * 2, so the previous-station lookup stays in range.
         */
        private fun addIntermediateStop(
            journey: Journey,
            stopItemBinding: StopItemBinding,
            indexAndTeriminus: Int
        ) {
            val stop = getJourneyLeg()
            val stations = stop.trainStopStations
            val currentStopStation = stations[indexAndTeriminus]

            // if previous station is in another country, show unique name if possible
            val previousStopStation = stations[indexAndTeriminus - 1]
            var stopText = currentStopStation.name
            if (previousStopStation.country != currentStopStation.country) {
                stopText = currentStopStation.displayName
            }

            val stopExtraInfoSparseArray = getJourneyLeg().stopExtraInfoArray

            // indexOfKey returns a negative number when no entry exists for that station. Stops
            // without extra info then show no times, and their taps fall back to the default time.
            val stopExtraInfo = if (stopExtraInfoSparseArray.indexOfKey(indexAndTeriminus) >= 0) {
                stopExtraInfoSparseArray.get(indexAndTeriminus).also { info ->
                    info.arrivalTime?.let { stopItemBinding.arrivalTime.text = "$it" }
                    info.departureTime?.let { stopItemBinding.departureTime.text = "$it" }
                }
            } else null

            stopItemBinding.stationName.setOnClickListener { view ->
                onIntermediateStopClick(stopExtraInfo, currentStopStation, view)
            }

            when {
                // Only the journey's return station gets the via label and the via indicator.
                journey.hasReturnStation() -> {
                    val isReturnStation = currentStopStation == journey.returnStation
                    if (isReturnStation) {
                        val content = SpannableString("$stopText (${itemView.context.getString(R.string.home_via)})")
                        // The colour covers the text from the end of the station name to the end
                        // of the string, so only the " (via)" suffix is coloured.
                        content.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.link_colors)),
                            stopText.length,
                            content.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        stopItemBinding.stationName.text = content
                        stopItemBinding.viaIndicator.visibility = View.VISIBLE
                    } else {
                        stopItemBinding.stationName.text = stopText
                        stopItemBinding.viaIndicator.visibility = View.GONE
                    }
                }
                else -> {
                    stopItemBinding.stationName.text = stopText
                    stopItemBinding.viaIndicator.visibility = View.GONE
                }
            }

            binding.expandedView.intermediateStations.addView(stopItemBinding.root)
        }

    }

    companion object
}
