/*
 * Draws a row of two or three tabs from an inflated layout, each a frame holding a text label, an
 * icon and an indicator view, and tracks which one is selected. The constructor reads colors,
 * drawables and labels from the styled attributes, reveals the third frame when the item count
 * exceeds two, optionally selects the first tab, fills the labels and wires click handlers. Each
 * click goes through a select method that records the new Stage, restyles the frames through
 * applySelection and then reports the zero-based position to the registered listener. Child
 * lookups go through findCachedView, which keeps found views in viewCache.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import eu.interrail.tortevia.R
import app.misc.Stage
import eu.interrail.tortevia.R.styleable as AttrIds
import eu.interrail.tortevia.R.id as ViewIds

class CustomTabView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Receives the zero-based index of the newly selected tab: 0, 1 or 2.
     */
    interface TabSelectionListener {
        fun onTabSelected(position: Int)
    }

    companion object {
        private const val DEFAULT_TEXT_COLOR = Color.BLUE
        private const val DEF_TEXT_COLOR = Color.GRAY
    }

    /**
     * Number of tabs read from attributes, default 2; any value above 2 enables the third tab, and
     * the third tab's text and icons are only initialized in that case.
     */
    private var itemCount = 0
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Starts as NONE so the first select call always passes its not-already-selected check.
     */
    private var selectedItem = Stage.NONE
    private var listener: TabSelectionListener? = null
    private var selectFirstOnAttach = true

    // Text style
    private var selectedTextColor = DEFAULT_TEXT_COLOR
    private var unselectedTextColor = DEF_TEXT_COLOR

    // Indicator style
    private lateinit var selectedIndicator: Drawable
    private lateinit var unselectedIndicator: Drawable

    // Text content
    private lateinit var firstLabel: String
    private lateinit var secondLabel: String
    /**
     * Set only when itemCount exceeds 2, like the third tab's icons; reading it otherwise throws
     * as an uninitialized lateinit.
     */
    private lateinit var item3Text: String

    // Icon drawables
    private lateinit var firstSelectedIcon: Drawable
    private lateinit var firstUnselectedIcon: Drawable
    private lateinit var secondSelectedIcon: Drawable
    private lateinit var secondUnselectedIcon: Drawable
    private lateinit var item3IconSelected: Drawable
    private lateinit var item3IconUnSelected: Drawable

    init {
        inflate(context, R.layout.custom_tab_layout, this)

        context.obtainStyledAttributes(attrs, AttrIds.CustomTabView).run {
            // Indexes are positions within the CustomTabView styleable array; the integer falls
            // back to 2 tabs when unset.
            itemCount = getInteger(1, 2)

            selectedTextColor = getColor(16, DEFAULT_TEXT_COLOR)
            unselectedTextColor = getColor(17, DEF_TEXT_COLOR)

            // The !! means a layout using this view must supply both indicators, both labels and
            // the first four icons, or construction throws.
            selectedIndicator = getDrawable(13)!!
            unselectedIndicator = getDrawable(14)!!

            firstLabel = getString(4)!!
            secondLabel = getString(7)!!

            firstSelectedIcon = getDrawable(2)!!
            firstUnselectedIcon = getDrawable(3)!!
            secondSelectedIcon = getDrawable(5)!!
            secondUnselectedIcon = getDrawable(6)!!

            if (itemCount > 2) {
                item3IconSelected = getDrawable(8)!!
                item3IconUnSelected = getDrawable(9)!!
                item3Text = getString(10)!!
            }

            selectFirstOnAttach = getBoolean(0, true)
            // recycle releases the typed array, so it has to follow every read above.
            recycle()
        }

        if (itemCount > 2) {
            findCachedView<FrameLayout>(ViewIds.thirdTab).visibility = View.VISIBLE
        }

        // The listener is still null here, so this initial selection styles the tabs without any
        // callback; setOnCheckedChangeListener can only run after construction.
        if (selectFirstOnAttach) {
            selectFirst()
        }

        bindLabels()

        findCachedView<FrameLayout>(ViewIds.firstTab).setOnClickListener {
            selectFirst()
        }

        findCachedView<FrameLayout>(ViewIds.secondTab).setOnClickListener {
            selectSecond()
        }

        findCachedView<FrameLayout>(ViewIds.thirdTab).setOnClickListener {
            selectThird()
        }
    }

    fun getCurrentSelectedItem(): Stage {
        return selectedItem
    }

    fun selectFirst() {
        // Clicking the tab that is already selected changes nothing and fires no callback.
        if (selectedItem != Stage.FIRST) {
            selectedItem = Stage.FIRST
            applySelection(Stage.FIRST)
            listener?.onTabSelected(0)
        }
    }

    private fun selectSecond() {
        if (selectedItem != Stage.SECOND) {
            selectedItem = Stage.SECOND
            applySelection(Stage.SECOND)
            listener?.onTabSelected(1)
        }
    }

    private fun selectThird() {
        if (selectedItem != Stage.THIRD) {
            selectedItem = Stage.THIRD
            applySelection(Stage.THIRD)
            listener?.onTabSelected(2)
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnCheckedChangeListener(listener: TabSelectionListener) {
        this.listener = listener
    }

    // Looks up a child view once and caches it by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // A null result is not stored, so a missing id is searched again on every call; the cast
        // is unchecked, so the caller's type argument must match the real view.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * Text is set once here; later selection changes only touch color, typeface, icon and
     * indicator.
     */
    private fun bindLabels() {
        findCachedView<FrameLayout>(ViewIds.firstTab).findViewById<TextView>(R.id.text).text = firstLabel

        findCachedView<FrameLayout>(ViewIds.secondTab).findViewById<TextView>(R.id.text).text = secondLabel

        if (itemCount > 2) {
            findCachedView<FrameLayout>(ViewIds.thirdTab).findViewById<TextView>(R.id.text).text = item3Text
        }
    }

    /**
     * Unselects the other tabs before selecting the target, touching the third frame only when it
     * exists. Example: with itemCount 2 and Stage.SECOND, the first tab gets the unselected style
     * and the second the selected style, while the third frame is left alone.
     */
    private fun applySelection(stage: Stage) {
        when (stage) {
            Stage.FIRST -> {
                applySecondUnselectedStyle()

                if (itemCount > 2) {
                    applyThirdUnselectedStyle()
                }

                applyFirstSelectedStyle()
            }
            Stage.SECOND -> {
                applyFirstUnselectedStyle()

                if (itemCount > 2) {
                    applyThirdUnselectedStyle()
                }

                applySecondSelectedStyle()
            }
            else -> {
                // Reached for THIRD and any other Stage, styling the first two tabs as unselected
                // and the third as selected.
                applyFirstUnselectedStyle()
                applySecondUnselectedStyle()
                applyThirdSelectedStyle()
            }
        }
    }

    // Apply generic unselected style for an item
    private fun applyFirstUnselectedStyle() {
        // The font is resolved through ResourcesCompat on every call.
        findCachedView<FrameLayout>(ViewIds.firstTab).apply {
            findViewById<TextView>(R.id.text).setTextColor(unselectedTextColor)
            findViewById<ImageView>(R.id.image).setImageDrawable(firstUnselectedIcon)
            findViewById<View>(R.id.tabIndicator).background = unselectedIndicator
            findViewById<TextView>(R.id.text)
                .setTypeface(ResourcesCompat.getFont(context, R.font.custom_tab_normal))
        }
    }

    private fun applySecondUnselectedStyle() {
        findCachedView<FrameLayout>(ViewIds.secondTab).apply {
            findViewById<TextView>(R.id.text).setTextColor(unselectedTextColor)
            findViewById<ImageView>(R.id.image).setImageDrawable(secondUnselectedIcon)
            findViewById<View>(R.id.tabIndicator).background = unselectedIndicator
            findViewById<TextView>(R.id.text)
                .setTypeface(ResourcesCompat.getFont(context, R.font.custom_tab_normal))
        }
    }

    private fun applyThirdUnselectedStyle() {
        findCachedView<FrameLayout>(ViewIds.thirdTab).apply {
            findViewById<TextView>(R.id.text).setTextColor(unselectedTextColor)
            findViewById<ImageView>(R.id.image).setImageDrawable(item3IconUnSelected)
            findViewById<View>(R.id.tabIndicator).background = unselectedIndicator
            findViewById<TextView>(R.id.text)
                .setTypeface(ResourcesCompat.getFont(context, R.font.custom_tab_normal))
        }
    }

    // Apply generic selected style for an item
    private fun applyFirstSelectedStyle() {
        // Mirrors the unselected style but with the selected color, selected icon, selected
        // indicator and bold font.
        findCachedView<FrameLayout>(ViewIds.firstTab).apply {
            findViewById<TextView>(R.id.text).setTextColor(selectedTextColor)
            findViewById<ImageView>(R.id.image).setImageDrawable(firstSelectedIcon)
            findViewById<View>(R.id.tabIndicator).background = selectedIndicator
            findViewById<TextView>(R.id.text)
                .setTypeface(ResourcesCompat.getFont(context, R.font.custom_tab_bold))
        }
    }

    private fun applySecondSelectedStyle() {
        findCachedView<FrameLayout>(ViewIds.secondTab).apply {
            findViewById<TextView>(R.id.text).setTextColor(selectedTextColor)
            findViewById<ImageView>(R.id.image).setImageDrawable(secondSelectedIcon)
            findViewById<View>(R.id.tabIndicator).background = selectedIndicator
            findViewById<TextView>(R.id.text)
                .setTypeface(ResourcesCompat.getFont(context, R.font.custom_tab_bold))
        }
    }

    private fun applyThirdSelectedStyle() {
        findCachedView<FrameLayout>(ViewIds.thirdTab).apply {
            findViewById<TextView>(R.id.text).setTextColor(selectedTextColor)
            findViewById<ImageView>(R.id.image).setImageDrawable(item3IconSelected)
            findViewById<View>(R.id.tabIndicator).background = selectedIndicator
            findViewById<TextView>(R.id.text)
                .setTypeface(ResourcesCompat.getFont(context, R.font.custom_tab_bold))
        }
    }
}
