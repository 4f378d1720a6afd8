/*
 * A three-segment progress bar that inflates its own layout and shows one of four levels by
 * marking segments active or inactive from the first one onward. setProgress runs one branch per
 * level, and each branch recolours all three segments, so the result never depends on an earlier
 * call. Segment views are looked up lazily through getSegmentView and cached. The two end segments
 * keep their background drawable and only have its tint changed, while the middle one gets a plain
 * colour background.
 */
package nl.obrorex.eurail.ui.mypass.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R

class PassDiscreteProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by view id and filled only by getSegmentView; an id that findViewById cannot resolve
     * is not stored, so it is looked up again on the next call.
     */
    private val segmentViews = mutableMapOf<Int, View>()

    /**
     * Number of active segments, counted from the first: NONE 0, ONE 1, TWO 2, FULL 3.
     */
    enum class ProgressLevel { NONE, ONE, TWO, FULL }

    // Looks a view up once and caches it by id
    private fun getSegmentView(id: Int): View? =
        segmentViews[id] ?: findViewById<View>(id)?.also { segmentViews[id] = it }

    init {
        // Attaches the layout's children to this FrameLayout, so findViewById can find the segment
        // ids that setProgress relies on.
        inflate(context, R.layout.overview_redeemed_pass_progress, this)
    }

    /**
     * Each !! throws a NullPointerException if the inflated layout lacks that segment id.
     */
    fun setProgress(progress: ProgressLevel) {
        when (progress) {
            ProgressLevel.NONE -> {
                getSegmentView(ViewIds.progressSegmentFirst)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_inactive)
                // setBackgroundColor swaps the middle segment's background for a flat colour,
                // unlike the tint used on the ends; keep this split when changing colours.
                getSegmentView(ViewIds.progressSegmentMiddle)!!
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.pass_segment_inactive))
                getSegmentView(ViewIds.progressSegmentLast)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_inactive)
            }

            ProgressLevel.ONE -> {
                getSegmentView(ViewIds.progressSegmentFirst)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_active)
                getSegmentView(ViewIds.progressSegmentMiddle)!!
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.pass_segment_inactive))
                getSegmentView(ViewIds.progressSegmentLast)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_inactive)
            }

            ProgressLevel.TWO -> {
                getSegmentView(ViewIds.progressSegmentFirst)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_active)
                getSegmentView(ViewIds.progressSegmentMiddle)!!
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.pass_segment_active))
                getSegmentView(ViewIds.progressSegmentLast)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_inactive)
            }

            // FULL is the only level that activates the last segment.
            ProgressLevel.FULL -> {
                getSegmentView(ViewIds.progressSegmentFirst)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_active)
                getSegmentView(ViewIds.progressSegmentMiddle)!!
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.pass_segment_active))
                getSegmentView(ViewIds.progressSegmentLast)!!
                    .backgroundTintList = ContextCompat.getColorStateList(context, R.color.pass_segment_active)
            }
        }
    }
}
