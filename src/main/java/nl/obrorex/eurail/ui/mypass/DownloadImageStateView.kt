/*
 * A sliding banner reports the progress of an image download, driven by FetchState values given to
 * setState. Each new state goes through updateForState, which either slides the banner away or
 * changes its icons and message and slides it back in. If the banner is already showing, the
 * content change waits until the slide-out animation ends, so the text never changes while it is
 * on screen. SUCCESS also posts autoHideRunnable to hide the banner after 5000 ms; any later state
 * change or hide cancels it. The retry and close buttons call listener.retry() and hide().
 */
package nl.obrorex.eurail.ui.mypass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ticket.state.FetchState
import app.ticket.state.RetryListener
import eu.interrail.tortevia.R
import eu.interrail.tortevia.R.id as ViewIds

class DownloadImageStateView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Inflating into this frame makes the layout's children reachable by the findViewById
        // calls used throughout.
        View.inflate(context, R.layout.download_images_state, this)
        findViewById<TextView>(ViewIds.retryButton).setOnClickListener { onRetryClick(it) }
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { onCloseClick(it) }
    }

    /**
     * Reduces AnimationListener to a single end callback, so animateOut can run the next step only
     * after the slide-out finishes.
     */
    private class AnimationEndCallback internal constructor(private val callback: () -> Unit) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            callback()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    /**
     * Kept in a field so that the same instance can be posted and later cancelled through
     * removeCallbacks.
     */
    private val autoHideRunnable = Runnable { hide() }

    /**
     * Starting at IDLE means a first setState(IDLE) fails the equality check in setState and does
     * nothing.
     */
    private var state = FetchState.IDLE
    var listener: RetryListener? = null

    private fun hide() {
        // Cancelling first stops a pending auto-hide from playing the slide-out a second time
        // after a close click.
        removeCallbacks(autoHideRunnable)
        animateOut {
            // The view stays VISIBLE during the slide-out and becomes GONE only when the animation
            // ends.
            visibility = View.GONE
        }
    }

    private fun animateOut(onEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        animation.interpolator = AccelerateInterpolator()
        animation.setAnimationListener(AnimationEndCallback(onEnd))
        startAnimation(animation)
    }

    private fun animateIn() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up_medium)
        animation.interpolator = DecelerateInterpolator()
        // Visibility is set before starting, so the slide-in is actually drawn.
        visibility = View.VISIBLE
        startAnimation(animation)
    }

    private fun updateForState() {
        when (state) {
            FetchState.IDLE -> hide()
            FetchState.LOADING -> showStartAnimated()
            // handler is null while the view is not attached to a window. The ?. call then skips
            // the post, and the notice stays until the next state or a close.
            FetchState.SUCCESS -> {
                showCompleteAnimated()
                // Hide the completion notice automatically after a while
                handler?.postDelayed(autoHideRunnable, 5000)
            }
            FetchState.ERROR -> showErrorAnimated()
            FetchState.NO_CONNECTION -> showNoConnectionAnimated()
        }
    }

    /**
     * Example: LOADING is showing and SUCCESS arrives. The banner slides out, then the end
     * callback sets the success icon and text and slides in. From GONE, it slides in at once.
     */
    private fun showCompleteAnimated() {
        if (visibility != View.VISIBLE) {
            showCompleteState()
        } else {
            animateOut {
                showCompleteState()
            }
        }
    }

    private fun showStartAnimated() {
        if (visibility != View.VISIBLE) {
            showStartState()
        } else {
            animateOut {
                showStartState()
            }
        }
    }

    private fun showNoConnectionAnimated() {
        if (visibility != View.VISIBLE) {
            showNoConnectionState()
        } else {
            animateOut {
                showNoConnectionState()
            }
        }
    }

    private fun showCompleteState() {
        updateViewVisibility()
        findViewById<TextView>(ViewIds.messageText).text = resources.getString(R.string.mypass_notification_downloadcomplete_text)
        animateIn()
    }

    private fun showStartState() {
        updateViewVisibility()
        findViewById<TextView>(ViewIds.messageText).text = resources.getString(R.string.mypass_notification_downloadstart_text)
        animateIn()
    }

    private fun showNoConnectionState() {
        updateViewVisibility()
        findViewById<TextView>(ViewIds.messageText).text = resources.getString(R.string.mypass_notification_nointernet_text)
        animateIn()
    }

    /**
     * Reads the state field rather than taking a parameter. IDLE falls to else and leaves the
     * children as they were.
     */
    private fun updateViewVisibility() {
        val imageDownloadingState = findViewById<ProgressBar>(ViewIds.progressBar)
        val imageDownloadedState = findViewById<ImageView>(ViewIds.successIcon)
        val imageDownloadErrorState = findViewById<ImageView>(ViewIds.errorIcon)
        val retryText = findViewById<TextView>(ViewIds.retryButton)

        when (state) {
            FetchState.LOADING -> {
                imageDownloadingState.visibility = View.VISIBLE
                imageDownloadedState.visibility = View.GONE
                imageDownloadErrorState.visibility = View.GONE
                retryText.visibility = View.GONE
            }
            FetchState.SUCCESS -> {
                imageDownloadingState.visibility = View.GONE
                imageDownloadedState.visibility = View.VISIBLE
                imageDownloadErrorState.visibility = View.GONE
                retryText.visibility = View.GONE
            }
            FetchState.ERROR -> {
                imageDownloadingState.visibility = View.GONE
                imageDownloadedState.visibility = View.GONE
                imageDownloadErrorState.visibility = View.VISIBLE
                retryText.visibility = View.VISIBLE
            }
            // NO_CONNECTION shares the error icon with ERROR, but only ERROR offers retry.
            FetchState.NO_CONNECTION -> {
                imageDownloadingState.visibility = View.GONE
                imageDownloadedState.visibility = View.GONE
                imageDownloadErrorState.visibility = View.VISIBLE
                retryText.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    private fun showErrorAnimated() {
        if (visibility != View.VISIBLE) {
            showErrorState()
        } else {
            animateOut {
                showErrorState()
            }
        }
    }

    private fun showErrorState() {
        updateViewVisibility()
        findViewById<TextView>(ViewIds.messageText).text = resources.getString(R.string.mypass_notification_downloaderror_text)
        animateIn()
    }

    fun setState(newState: FetchState) {
        // Repeating the current state does not restart animations or reschedule the auto-hide. Any
        // change first cancels a pending auto-hide, so a SUCCESS timer cannot hide a later state.
        if (newState != this.state) {
            this.state = newState
            removeCallbacks(autoHideRunnable)
            updateForState()
        }
    }

    private fun onRetryClick(v: View) {
        // Does nothing when no listener is set.
        if (listener != null) listener!!.retry()
    }

    private fun onCloseClick(v: View) {
        // Closing only hides the banner and leaves state unchanged, so a later setState with the
        // same value is ignored.
        hide()
    }
}
