/*
 * A horizontal strip of filter chips sits behind a filter button that shrinks as the strip scrolls
 * and grows back as it returns. The first layout measures the button's expanded width and its
 * height, which becomes the collapsed width. Each scroll offset sets the button's width and the
 * fade of its text. When a touch ends or layout settles, a half-collapsed button is scrolled to
 * fully open or fully closed. Sizes, end padding and scroll offset survive in saved state, and
 * callers set the chip flags, the click callbacks and the chip checked states from SearchOptions.
 */
package nl.obrorex.eurail.ui.pelravan.options

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FilterTagsViewBinding
import eu.interrail.tortevia.R
import app.ui.ext.dpToPx
import kotlin.reflect.KProperty
import app.searchoptions.SearchOptions
import app.searchoptions.ViewMargins

@SuppressLint("ClickableViewAccessibility")
class FilterTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set once in init; reading binding before that throws from the !! in its getter.
     */
    private var _binding: FilterTagsViewBinding? = null
    private val binding: FilterTagsViewBinding
        get() = _binding!!
    /**
     * Both stay zero until the first global layout or a restore; collapsedSize takes the button's
     * height, so the collapsed button is as wide as it is tall.
     */
    private var collapsedSize: Int = 0
    private var expandedSize: Int = 0
    /**
     * Extra end padding on the scroll content, computed by setupScrollParams and kept across
     * restores.
     */
    private var endPadding = 0
    private val scrollPadding = dpToPx(8)

    /**
     * Each flag starts true, so every chip shows until a caller hides it; setting a flag also
     * redoes the scroll padding.
     */
    var showNoReservationFilterTag by FilterTagDelegate { binding.noReservationsChip }
    var showTransferTimeFilterTag by FilterTagDelegate { binding.transferTimeChip }
    var showPassNetworkOnlyFilterTag by FilterTagDelegate { binding.passNetworkOnlyChip }
    var showNightTrainsFilterTag by FilterTagDelegate { binding.nightTrainsChip }
    var showHighSpeedTrainsFilterTag by FilterTagDelegate { binding.highSpeedTrainsChip }

    var onFilterClickListener: (() -> Unit)? = null
    var onNoReservationsClickListener: (() -> Unit)? = null
    var onTransferTimeClickListener: (() -> Unit)? = null
    var onPassNetworkOnlyClicked: (() -> Unit)? = null
    var onNighTrainsClicked: (() -> Unit)? = null
    var onHighSpeedTrainsClicked: (() -> Unit)? = null

    init {
        _binding = FilterTagsViewBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding) {
            // These read the delegates' stored values, which are all true at this point.
            noReservationsChip.visibility = if (showNoReservationFilterTag) VISIBLE else GONE
            transferTimeChip.visibility = if (showTransferTimeFilterTag) VISIBLE else GONE
            passNetworkOnlyChip.visibility = if (showPassNetworkOnlyFilterTag) VISIBLE else GONE
            nightTrainsChip.visibility = if (showNightTrainsFilterTag) VISIBLE else GONE
            highSpeedTrainsChip.visibility = if (showHighSpeedTrainsFilterTag) VISIBLE else GONE
            // The horizontal offset drives the button width, so scrolling right collapses the
            // button.
            scrollView.setOnScrollChangeListener { _, x, _, _, _ ->
                updateFilterButton(x)
            }
            // Returning false lets the scroll view handle the touch itself; the snap is posted so
            // it runs after that handling.
            scrollView.setOnTouchListener { _, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    post { snapToEdge() }
                }
                false
            }
            filterButton.setOnClickListener {
                onFilterClickListener?.invoke()
            }
            noReservationsChip.setOnClickListener {
                onNoReservationsClickListener?.invoke()
            }
            transferTimeChip.setOnClickListener {
                onTransferTimeClickListener?.invoke()
            }
            passNetworkOnlyChip.setOnClickListener {
                onPassNetworkOnlyClicked?.invoke()
            }
            nightTrainsChip.setOnClickListener {
                onNighTrainsClicked?.invoke()
            }
            highSpeedTrainsChip.setOnClickListener {
                onHighSpeedTrainsClicked?.invoke()
            }
        }

        // Removes itself on its first call, so the measuring below runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                // init state
                if (expandedSize == 0) {
                    // Runs only while the sizes are still zero, so sizes already restored by
                    // onRestoreInstanceState are kept.
                    expandedSize = binding.filterButton.width
                    collapsedSize = binding.filterButton.height
                    setupScrollParams(true)
                }

                post(::snapToEdge)
            }
        })
    }

    /**
     * A positive count shows the number and hides the icon; zero or less shows the icon instead.
     */
    private fun updateOptionsBadge(count: Int) {
        binding.optionsText.setText(R.string.home_optionsbutton_title)
        if (count > 0) {
            binding.optionsLabel.visibility = VISIBLE
            binding.optionsLabel.text = count.toString()
            binding.iconImage.visibility = GONE
        } else {
            binding.optionsLabel.visibility = GONE
            binding.iconImage.visibility = VISIBLE
        }
    }

    /**
     * The scroll distance over which the button goes from expanded to collapsed; zero before any
     * sizes exist.
     */
    private val collapseRange: Int
        get() = expandedSize - collapsedSize

    // Finishes a half-done collapse or expand of the filter button
    private fun snapToEdge() {
        if(collapseRange == 0) return

        // Shows how far open the button is, in percent: with expanded 200 and collapsed 48 the
        // range is 152, and width 100 gives 52 * 100 / 152 = 34.
        val ratio = (binding.filterButton.width - collapsedSize) * 100 / collapseRange
        // 0 and 100 mean fully closed or fully open, so nothing needs to move.
        if (ratio !in 1..99) {
            return
        }

        // Above 25 percent open it scrolls back to 0 and expands; otherwise it scrolls by the
        // whole range and collapses, so 34 expands.
        val x = if (ratio > 25) 0 else collapseRange
        binding.scrollView.smoothScrollTo(x, 0)
    }

    private fun updateFilterButton(scrollX: Int, buttonGrowthOverride: Int? = null) {
        if(collapseRange == 0) return

        // Width falls one pixel per pixel scrolled and stops at collapsedSize: with expanded 200,
        // scrollX 60 gives 140, and scrollX 300 gives 48.
        val newWidth = (expandedSize - scrollX).coerceAtLeast(collapsedSize)
        binding.filterButton.layoutParams = (binding.filterButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = newWidth
        }
        val buttonGrowth = buttonGrowthOverride ?: newWidth - collapsedSize
        // Full growth gives alpha 1.0, and alpha reaches 0 once growth is a little below range /
        // 11, so the text has faded out before the button is fully closed.
        val alpha = (buttonGrowth.toFloat() / collapseRange * 1.1 - 0.1).toFloat()
        binding.optionsText.alpha = alpha
    }

    private fun setupScrollParams(animated: Boolean = true) {
        // The scroll view starts after the collapsed button plus 8dp, and its content is padded at
        // the start by the whole range so the first chip begins past the expanded button.
        val contentOffset = collapsedSize + scrollPadding
        if (animated) {
            val trailingSpace =
                binding.scrollViewContainer.width + contentOffset - (binding.scrollView.width - contentOffset)
            // When trailingSpace lies within the range, padding tops it up to the full range; for
            // example, container 400, offset 56 and scroll view 500 give 12, so endPadding is 152
            // - 12 = 140. A restore passes false and keeps the saved value.
            endPadding = if (trailingSpace in 0..collapseRange) collapseRange - trailingSpace else 0
        }
        binding.scrollViewContainer.setPadding(
            collapseRange, 0, endPadding, 0
        )
        ViewMargins.setLeftMargin(binding.scrollView, contentOffset)
    }

    fun hideOptionsLabel() {
        binding.optionsLabel.visibility = GONE
    }

    /**
     * A null argument leaves everything unchanged; otherwise the badge shows the active filter
     * count, and each chip's checked state follows its option.
     */
    fun bindFilters(options: SearchOptions?) {
        options ?: return
        updateOptionsBadge(options.countActiveFilters())

        val booleanOptions = listOf(
            binding.noReservationsChip to options.noSeatReservations.value,
            binding.transferTimeChip to options.isMinChangeSet(),
            binding.passNetworkOnlyChip to options.passNetworkOnly.value,
            binding.nightTrainsChip to options.nightTrains.value,
            binding.highSpeedTrainsChip to options.highSpeedTrains.value
        )

        booleanOptions.forEach { (chip, value) ->
            chip.setForceChecked(value)
        }
    }

    /**
     * Stores the measured sizes, the padding and the scroll offset, so a restore does not need a
     * new layout pass.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return FilterTagsSavedState(
            super.onSaveInstanceState(),
            collapsedSize,
            expandedSize,
            endPadding,
            binding.scrollView.scrollX,
            binding.filterButton.width - collapsedSize
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        if (state == null || state !is FilterTagsSavedState)
            return
        collapsedSize = state.collapsedSize
        expandedSize = state.expandedSize
        endPadding = state.endPadding
        // Order matters: the padding must be in place before the button width is set from the
        // saved offset and then snapped.
        setupScrollParams(false)
        updateFilterButton(state.scrollX)
        snapToEdge()
    }

    // Holds a tag's visibility flag and applies it to the tag view
    private class FilterTagDelegate(private val filterTageViewGetter: () -> View) {
        /**
         * Starts true, which matches the chips being visible after inflation.
         */
        private var value = true

        operator fun getValue(thisRef: FilterTagsView, property: KProperty<*>) =
            value

        operator fun setValue(thisRef: FilterTagsView, property: KProperty<*>, visible: Boolean) {
            value = visible
            filterTageViewGetter().visibility = if (visible) VISIBLE else GONE
            // A shown or hidden chip changes the content width, so the end padding is worked out
            // again from the current widths.
            thisRef.setupScrollParams(true)
        }
    }

    private class FilterTagsSavedState(
        private val superState: Parcelable?,
        val collapsedSize: Int,
        val expandedSize: Int,
        val endPadding: Int,
        val scrollX: Int,
        val buttonGrowth: Int
    ) : BaseSavedState(superState) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FilterTagsSavedState> = FilterTagsSavedStateCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(collapsedSize)
            out.writeInt(expandedSize)
            out.writeInt(endPadding)
            out.writeInt(scrollX)
            out.writeInt(buttonGrowth)
        }

        class FilterTagsSavedStateCreator : Parcelable.Creator<FilterTagsSavedState> {
            override fun createFromParcel(source: Parcel): FilterTagsSavedState {
                // Values must be read in the same order writeToParcel writes them.
                return FilterTagsSavedState(
                    source.readParcelable(FilterTagsSavedState::class.java.classLoader),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }
        
            override fun newArray(size: Int): Array<FilterTagsSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
