/*
 * Shows travel statistics: distance, journeys, stations, visited countries and total travel time,
 * with a grid of countries. The view model is the activity-scoped TripViewModel, and it is
 * observed from onCreate with the fragment as owner. The latest TravelSummary is kept in lastData.
 * Its values are written into the views, and the first time the fragment is resumed with data, the
 * counters count up from zero. onResume replays the cached summary and onPause cancels any running
 * count-up, so a later resume writes the final values again.
 */
package app.mytrip2

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.countries.CountryRepository
import app.locale.ResourceProvider
import app.misc.DeviceUtils
import app.model.booking.TravelSummary
import app.resources.BaseFragment
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import travel.summary.CountryAdapter

class TripStatisticsFragment : BaseFragment() {

    companion object {
        /**
         * The count-up runs for 1500 ms.
         */
        const val ANIMATION_DURATION = 1500L
    }

    override val screenName = "TripStatisticsFragment"
    /**
     * Set once the count-up has started, so the counters animate at most once for each fragment
     * instance.
     */
    private var dataAnimated = false
    private var chartAdapter: CountryAdapter? = null
    /**
     * Holds the latest summary, so onResume and the running animation always use the newest data.
     */
    private var lastData: TravelSummary? = null

    @Inject
    lateinit var countryProvider: CountryRepository

    @Inject
    lateinit var languageProvider: ResourceProvider

    @Inject
    lateinit var viewModelFactory: TripViewModelFactory

    /**
     * Only animatedFraction (0 to 1) is read from this animator, so the 0 to 100 range values are
     * never used.
     */
    private val animator = ValueAnimator.ofInt(0, 100)
    private lateinit var viewModel: TripViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // The view model is scoped to the activity, so it is the same instance the list fragment
        // gets through activityViewModels with the same factory.
        viewModel = ViewModelProvider(activity, viewModelFactory)[TripViewModel::class.java]

        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trip_statistics, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.countriesRecyclerView).apply {
            // Tablets get 12 grid columns and other devices get 8.
            layoutManager =
                GridLayoutManager(this@TripStatisticsFragment.context,
                                  if (DeviceUtils.isTablet(this@TripStatisticsFragment.resources)) 12 else 8)

            chartAdapter = CountryAdapter(languageProvider)
            adapter = chartAdapter
        }
    }

    override fun onResume() {
        super.onResume()

        // After a count-up was cancelled in onPause, the else branch writes the final values back
        // in place of the partly counted ones.
        lastData?.apply {
            if (!dataAnimated) {
                dataAnimated = true
                animateStatistics(this)
            } else {
                updateStatistics(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        animator.cancel()
    }

    /**
     * Writes the final values for every field and caches the summary. The travel time is split
     * into days, leftover hours and leftover minutes.
     */
    private fun updateStatistics(data: TravelSummary) {
        lastData = data
        requireView().findViewById<TextView>(ViewIds.visitedCountriesText).text =
            String.format("%d/%d", data.visitedCountries.size, data.totalCountries.size)
        requireView().findViewById<TextView>(ViewIds.distanceText).text = data.distance.formatNumber()
        requireView().findViewById<TextView>(ViewIds.distanceTotalText).text =
            String.format(getString(R.string.statistics_value_fraction_android),
                          data.distanceTotal.formatNumber())
        requireView().findViewById<TextView>(ViewIds.journeysText).text = data.journeys.toString()
        requireView().findViewById<TextView>(ViewIds.journeysTotalText).text =
            String.format(getString(R.string.statistics_value_fraction_android),
                          data.journeysTotal.toString())
        requireView().findViewById<TextView>(ViewIds.stationsText).text = data.stations.toString()
        requireView().findViewById<TextView>(ViewIds.stationsTotalText).text =
            String.format(getString(R.string.statistics_value_fraction_android),
                          data.stationsTotal.toString())

        requireView().findViewById<TextView>(ViewIds.pelsaVioText).text =
            data.travelTimeMinutes.daysFromMinutes().toString()
        requireView().findViewById<TextView>(ViewIds.travelHoursText).text =
            data.travelTimeMinutes.hoursFromMinutes().toString()
        requireView().findViewById<TextView>(ViewIds.travelMinutesText).text =
            data.travelTimeMinutes.minutesReminder().toString()

        requireView().findViewById<TextView>(ViewIds.noticeText).visibility =
            if (data.hasNotice())
                View.VISIBLE
            else
                View.GONE

        chartAdapter?.updateCountries(data.visitedCountries, data.totalCountries, countryProvider.networkCountries())
    }

    /**
     * Grouping follows the default locale, so 1234567 shows as "1,234,567" with an English locale.
     */
    private fun Int.formatNumber(): String = DecimalFormat("#,###,###,###").format(this)

    /**
     * The conversion truncates, so 3125 minutes gives 2 days.
     */
    private fun Int.daysFromMinutes(): Long =
        TimeUnit.DAYS.convert(this.toLong(), TimeUnit.MINUTES)

    // Hours left over after the whole days are taken out
    private fun Int.hoursFromMinutes(): Long {
        // For example, 3125 minutes gives 2 days. That leaves 3125 - 2880 = 245 minutes, which is
        // 4 whole hours.
        val days = daysFromMinutes()
        val minutes = this - TimeUnit.MINUTES.convert(days, TimeUnit.DAYS)
        return TimeUnit.HOURS.convert(minutes, TimeUnit.MINUTES)
    }

    /**
     * Minutes past the last whole hour. For example, 3125 % 60 = 5.
     */
    private fun Int.minutesReminder(): Long {
        return (this % 60).toLong()
    }

    private fun onStatisticsLoaded(summary: TravelSummary) {
        // The final values are written first, so the screen is correct even when no animation
        // runs. If the fragment is not resumed yet, onResume starts the count-up later from
        // lastData.
        updateStatistics(summary)
        if (!dataAnimated && isResumed) {
            dataAnimated = true
            animateStatistics(summary)
        }
    }

    private fun animateStatistics(data: TravelSummary) {
        animator.apply {
            duration = ANIMATION_DURATION
            // The listener reads lastData at every frame, so a summary that arrives mid-animation
            // replaces the values being counted.
            addUpdateListener { onAnimationUpdate(lastData ?: data, it) }
            start()
        }
    }

    private fun onAnimationUpdate(data: TravelSummary, anim: ValueAnimator) {
        // Each value is scaled by the fraction and truncated. For example, a distance of 2000 at
        // fraction 0.5 shows "1,000".
        val value = anim.animatedFraction
        requireView().findViewById<TextView>(ViewIds.distanceText).text =
            (data.distance * value).toInt().formatNumber()
        requireView().findViewById<TextView>(ViewIds.journeysText).text =
            (data.journeys * value).toInt().toString()
        requireView().findViewById<TextView>(ViewIds.stationsText).text =
            (data.stations * value).toInt().toString()
        requireView().findViewById<TextView>(ViewIds.visitedCountriesText).text =
            String.format("%d/%d",(data.visitedCountries.size*value).toInt(), data.totalCountries.size)
        // The scaled minutes are split the same way as the final values, so days, hours and
        // minutes stay consistent with each other at every frame.
        val minutes = (data.travelTimeMinutes * value).toInt()
        val days = minutes.daysFromMinutes()
        val hours = minutes.hoursFromMinutes()
        val mins = minutes.minutesReminder()
        requireView().findViewById<TextView>(ViewIds.pelsaVioText).text =
            days.toString()
        requireView().findViewById<TextView>(ViewIds.travelHoursText).text =
            hours.toString()
        requireView().findViewById<TextView>(ViewIds.travelMinutesText).text =
            mins.toString()
    }

    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner here, not the view, so this observer stays
        // registered while the view is destroyed and recreated.
        viewModel.travelDayLiveData.observe(this) {
            onStatisticsChanged(it)
        }
    }

    private fun onStatisticsChanged(summary: TravelSummary) {
        onStatisticsLoaded(summary)
    }
}
