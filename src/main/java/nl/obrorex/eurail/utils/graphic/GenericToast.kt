/*
 * Shows a message bar inflated from a layout with an image, a text and an action area that holds
 * either a text button with a divider or an image button. Styled attributes can preset the image,
 * message and action; taps on the action area only notify DismissListener, which has to hide the
 * toast itself. Showing slides the view in and sets it visible; timed shows also post
 * hideRunnable, which slides it out and sets it GONE when the animation ends. Each show or hide
 * first removes a pending hideRunnable, and child lookups go through findCachedView.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import eu.interrail.tortevia.R
import eu.interrail.tortevia.R.styleable as AttrIds
import eu.interrail.tortevia.R.id as ViewIds

class GenericToast @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, set, defStyleAttr) {

    /**
     * Commands that applyUiAction maps onto the show and hide methods.
     */
    enum class UiAction { SHOW_DISMISSIBLE, SHOW_FOR_SHORT_TIME, HIDE }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * Milliseconds before the timed hide: 2300 for showForLongTime and 4300 for
         * showForShortTime.
         */
        private const val SHOW_ONCE_TIME = 2300L
        private const val SHOW_ONCE_TIME_WITH_EXTRA_DELAY = 4300L
    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    var listener: DismissListener? = null

    init {
        inflate(context, R.layout.generic_toast_layout, this)
        // Without an AttributeSet, as when built from code, the layout's own content is kept.
        set?.let {
            context.obtainStyledAttributes(set, AttrIds.GenericToast).run {
                if (hasValue(3)) {
                    findCachedView<ImageView>(ViewIds.toastImage).setImageDrawable(getDrawable(3))
                }

                if (hasValue(4)) {
                    findCachedView<TextView>(ViewIds.toastText).text = getString(4)
                }

                if (hasValue(1)) {
                    setActionText(getString(1)!!)
                }

                // Reads run in this order so image settings win: a text action set above is hidden
                // again when attribute 0 is true or attribute 2 supplies a drawable.
                if (hasValue(0)
                    && getBoolean(0, false)
                ) {
                    // A null drawable keeps whatever image the button already has and only
                    // switches the action area to image mode.
                    setActionImage(null)
                }

                if (hasValue(2)) {
                    setActionImage(getDrawable(2))
                }
                recycle()
            }
        }

        // Notify the listener when the action area is tapped
        findCachedView<LinearLayout>(ViewIds.actionLayout).setOnClickListener {
            listener?.onDismiss()
        }
    }

    /**
     * Switches the action area to image mode by hiding the text button and divider and showing the
     * image button.
     */
    fun setActionImage(drawable: Drawable? = null) {
        findCachedView<TextView>(ViewIds.actionBtn).visibility = View.GONE
        drawable?.let { findCachedView<ImageView>(ViewIds.actionImageBtn).setImageDrawable(drawable) }
        findCachedView<ImageView>(ViewIds.actionImageBtn).visibility = View.VISIBLE
        findCachedView<View>(ViewIds.actionDivider).visibility = View.GONE
    }

    /**
     * Hides only the image button; the text button and divider keep their current visibility.
     */
    fun hideActionImage() {
        findCachedView<ImageView>(ViewIds.actionImageBtn).visibility = View.GONE
    }

    /**
     * Shows the text button and divider but leaves the image button's visibility unchanged.
     */
    fun setActionText(actionText: String) {
        findCachedView<TextView>(ViewIds.actionBtn).text = actionText
        findCachedView<TextView>(ViewIds.actionBtn).visibility = View.VISIBLE
        findCachedView<View>(ViewIds.actionDivider).visibility = View.VISIBLE
    }

    fun setText(text: CharSequence) {
        findCachedView<TextView>(ViewIds.toastText).text = text
    }

    /**
     * Shows the toast and hides it again after [SHOW_ONCE_TIME_WITH_EXTRA_DELAY] milliseconds.
     */
    fun showForShortTime() = showThenHideAfter(SHOW_ONCE_TIME_WITH_EXTRA_DELAY)

    /**
     * Shows the toast and hides it again after [SHOW_ONCE_TIME] milliseconds.
     */
    fun showForLongTime() = showThenHideAfter(SHOW_ONCE_TIME)

    fun applyUiAction(
        action: UiAction
    ) {
        when (action) {
            UiAction.SHOW_DISMISSIBLE -> showDismissible()
            UiAction.SHOW_FOR_SHORT_TIME -> {
                hideActionImage()
                showForShortTime()
            }
            UiAction.HIDE -> hide()
        }
    }

    /**
     * Shows the toast without hiding it automatically.
     */
    fun showDismissible() {
        // When the toast is already visible nothing happens, so a timed hide posted earlier still
        // fires.
        if (visibility != View.VISIBLE) {
            removeCallbacks(hideRunnable)
            animateIn()
        }
    }

    fun hide() {
        // During the slide-out the view stays VISIBLE until the animation ends, so show calls made
        // in that window are ignored.
        if (visibility == View.VISIBLE) {
            removeCallbacks(hideRunnable)

            animateOut {
                visibility = View.GONE
            }
        }
    }

    // Looks up a child view once and caches it by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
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
     * One shared instance, so removeCallbacks can cancel whichever timed hide is pending.
     */
    private val hideRunnable = Runnable { animateOut { visibility = View.GONE } }

    private fun showThenHideAfter(delay: Long) {
        // When already visible the call is ignored and the earlier timer is not restarted.
        // Example: showForLongTime on a hidden toast slides it in and hides it 2300 ms later.
        if (visibility != View.VISIBLE) {
            removeCallbacks(hideRunnable)
            animateIn()
            postDelayed(hideRunnable, delay)
        }
    }

    private fun animateIn() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up_medium).apply {
            interpolator = DecelerateInterpolator()
        }
        // Visibility is set before the animation starts so it plays on a shown view.
        visibility = View.VISIBLE
        startAnimation(anim)
    }

    private fun animateOut(onEnd: () -> Unit) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom).apply {
            interpolator = AccelerateInterpolator()
            // onEnd runs once the slide-out finishes, which is where callers set GONE.
            setAnimationListener(HideAnimationListener(onEnd))
        }
        startAnimation(anim)
    }

    private class HideAnimationListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) {
            onEnd()
        }

        override fun onAnimationStart(animation: Animation) = Unit
    }
}
