/*
 * Runs an animation that changes nothing on screen and serves as a countdown, reporting its start
 * and end to a registered callback. setCallbackAndDelay sets the callback and the short duration,
 * and startTimer chooses between that short duration and the fixed 8000 ms long one. The pause,
 * resume and cancel methods act on the most recent animation. Pausing holds the animation's
 * progress still inside PausableAnimation rather than stopping it.
 */
package app.ui.timed

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout

class TimedAnimationView(context: Context) : FrameLayout(context, null, 0) {
    interface AnimationCallback {
        fun onStart()
        fun onEnd()
    }

    private val longDurationMs = 8000L
    private var shortDurationMs = 3000L

    private var callback: AnimationCallback? = null
    private var animation: PausableAnimation? = null

    fun cancelAnimation() {
        animation?.run {
            setAnimationListener(null)
            cancel()
        }
    }

    /**
     * Clearing the reference makes later pause, resume and cancel calls do nothing until
     * startTimer runs again.
     */
    fun cancelAndReleaseAnimation() {
        animation?.run {
            setAnimationListener(null)
            cancel()
            animation = null
        }
    }

    /**
     * The listener is removed before cancel, so the callback gets onEnd from this call and not
     * from the animation's own end event.
     */
    fun cancelAndNotify() {
        animation?.run {
            setAnimationListener(null)
            cancel()
            callback?.onEnd()
        }
    }

    fun resumeTimer() {
        animation?.resume()
    }

    fun pauseTimer() {
        animation?.pause()
    }

    fun setCallbackAndDelay(callback: AnimationCallback, delayMs: Long ) {
        shortDurationMs = delayMs
        this.callback = callback
    }

    fun startTimer(isLong: Boolean) {
        animation = PausableAnimation().apply {
            duration = if (isLong) longDurationMs else shortDurationMs
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    callback?.onStart()
                }

                override fun onAnimationEnd(animation: Animation) {
                    callback?.onEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Keeps the final state after the end, and with no transformation applied this only
            // affects the animation's bookkeeping.
            fillAfter = true
        }
        startAnimation(animation)
    }

    companion object

    private class PausableAnimation : Animation() {
        private var paused = false
        private var elapsed = 0L

        fun resume() {
            paused = false
        }

        /**
         * Resetting elapsed lets the next frame record how far the animation had run when it was
         * paused.
         */
        fun pause() {
            if (paused) return

            elapsed = 0
            paused = true
        }

        // While the flag is set, the start time is shifted forward so the progress stays frozen
        override fun getTransformation(currentTime: Long, outTransformation: Transformation?, scale: Float): Boolean {
            // The first paused frame captures elapsed, so a start of 1000 and a frame at 2500 give
            // 1500. Each later frame sets the start to the frame time minus 1500, which holds
            // progress at 1500 ms, and after resume it carries on from that point.
            if (paused && elapsed == 0L) {
                elapsed = currentTime - startTime
            }
            if (paused) {
                startTime = currentTime - elapsed
            }
            return super.getTransformation(currentTime, outTransformation, scale)
        }
    }
}
