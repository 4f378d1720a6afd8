/*
 * Full-screen loading overlay that starts hidden and, while visible, plays a Lottie animation and
 * swallows every touch. show() makes it visible and starts the animation; hide() pauses the
 * animation and removes the view from layout. setLoaderEnabled switches state at once.
 * setLoaderEnabledWithDelay can put off hiding through a posted Runnable, and any later call
 * cancels that pending hide first.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import eu.interrail.tortevia.R.id as ViewIds
import com.airbnb.lottie.LottieAnimationView
import eu.interrail.tortevia.R

class LoadingIndicator
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    // Filled lazily by findCachedView, which stores only lookups that found a view; entries are
    // never removed.
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        inflate(getContext(), R.layout.progress_loader_content, this)

        // Together with onTouchEvent returning true, this stops taps from reaching the views
        // underneath while the overlay is shown.
        isClickable = true
        visibility = GONE
    }

    private fun show() {
        visibility = VISIBLE

        (findCachedView(ViewIds.loadingAnimation) as LottieAnimationView).setAnimation(R.raw.loading_animation)
        (findCachedView(ViewIds.loadingAnimation) as LottieAnimationView).playAnimation()
    }

    private fun hide() {
        if ((findCachedView(ViewIds.loadingAnimation) as LottieAnimationView).isAnimating()) {
            (findCachedView(ViewIds.loadingAnimation) as LottieAnimationView).pauseAnimation()
        }
        visibility = GONE
    }

    // A single shared instance, so removeCallbacks can cancel exactly the hide that was posted.
    private val hideAction =
        Runnable { this.hide() }

    // Example: true, then false with 300, then true within 300 ms. The last call removes the
    // queued hide, and because the view is still VISIBLE, show() is skipped and the animation
    // keeps running.
    fun setLoaderEnabledWithDelay(state: Boolean, delayMillis: Long) {
        if (delayMillis <= 0) {
            setLoaderEnabled(state)
        } else {
            removeCallbacks(hideAction)
            if (state) {
                if (visibility != VISIBLE) {
                    show()
                }
            } else {
                // handler is null while the view is detached, so no hide is scheduled and the
                // overlay stays visible.
                handler?.postDelayed(hideAction, delayMillis)
            }
        }
    }

    // The pending delayed hide is removed first so it cannot undo a show made after it.
    fun setLoaderEnabled(state: Boolean) {
        removeCallbacks(hideAction)
        if (state) show() else hide()
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onTouchEvent(event: MotionEvent) = true
}
