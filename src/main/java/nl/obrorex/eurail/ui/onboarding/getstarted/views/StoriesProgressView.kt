/*
 * Shows a row of timed progress bars, one per story, and cycles through them in a loop. setup
 * builds one TimedAnimationView child per story and gives each a callback bound to its own index;
 * start then runs the first timer. When a view's animation ends, its callback steps forward or
 * back with wrap-around, tells the listener, and starts the next view's timer. skip, pause and
 * resume act on currentIndex, which only a view's onStart sets, so they do nothing until a timer
 * has started.
 */
package nl.obrorex.eurail.ui.onboarding.getstarted.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.timed.TimedAnimationView

class StoriesProgressView(context: Context, set: AttributeSet?) : LinearLayout(context, set) {

    private val storyViews = mutableListOf<TimedAnimationView>()

    /**
     * Stays -1 until setup runs, so the init call builds no views.
     */
    private var storyCount: Int = -1

    /**
     * Set by skip and cleared once the move is done; while either flag is set, further skips are
     * ignored.
     */
    private var nextPending: Boolean = false
    private var previousPending: Boolean = false

    /**
     * True from a skip until the move it causes has finished; the next view's startTimer receives
     * it.
     */
    private var transitioning: Boolean = false

    private var listener: StoriesProgressListener? = null

    private var currentIndex: Int = -1

    init {
        initialize()
    }

    private fun createStoryViews() {
        storyViews.clear()
        removeAllViews()

        for (i in 0 until storyCount) storyViews.add(TimedAnimationView(context))
        for (storyView in storyViews) addView(storyView)
    }

    private fun createStoryCallback(index: Int): TimedAnimationView.AnimationCallback {
        return object : TimedAnimationView.AnimationCallback {

            override fun onStart() {
                currentIndex = index
            }

            override fun onEnd() {
                // A timer that runs out on its own and a forward skip both move forward; only
                // previousPending moves back.
                if (previousPending) moveToPrevious() else moveToNext()
                transitioning = false
            }

            private fun moveToNext() {
                storyViews.getOrNull(currentIndex)?.cancelAnimation()

                // With 3 stories at index 2, the next index wraps to 0.
                val nextIndex = if (currentIndex + 1 >= storyViews.size) 0 else currentIndex + 1

                currentIndex = nextIndex
                listener?.onStoryChanged(nextIndex, true)
                storyViews[nextIndex].startTimer(transitioning)
                nextPending = false
            }

            private fun moveToPrevious() {
                storyViews.getOrNull(currentIndex)?.cancelAnimation()

                // Wraps from the first story to the last, e.g. 0 becomes 2 with 3 stories.
                if (currentIndex == 0) currentIndex = storyCount - 1 else currentIndex--

                listener?.onStoryChanged(currentIndex, false)
                storyViews[currentIndex].startTimer(transitioning)
                previousPending = false
            }
        }
    }

    private fun initialize() {
        createStoryViews()
    }

    private fun setStoryDuration(duration: Long) {
        storyViews.forEachIndexed { index, storyView ->
            storyView.setCallbackAndDelay(createStoryCallback(index), duration)
        }
    }

    /**
     * Play the progress
     */
    fun start() {
        for (storyView in storyViews) {
            storyView.cancelAnimation()
        }

        // currentIndex is not set here; it changes once this view's onStart callback runs.
        storyViews[0].startTimer(false)
        listener?.onStoryChanged(0, true)
    }

    fun resetProgress() {
        for (it in storyViews) {
            it.cancelAndReleaseAnimation()
        }
    }

    /**
     * Interface definition for a callback to be invoked when the current story changes
     */
    interface StoriesProgressListener {

        /**
         * Method called when a story is move forward or backward
         */
        fun onStoryChanged(storyIndex: Int, isNext: Boolean)
    }

    /**
     * Set the current stories count and the listener.
     */
    fun setup(count: Int, listener: StoriesProgressListener?, duration: Long) {
        this.storyCount = count
        this.listener = listener

        createStoryViews()
        setStoryDuration(duration)
    }

    /**
     * Skip current story.
     *
     * @param next direction
     */
    fun skip(next: Boolean) {
        // Guards against a second skip before the first has finished, and against skipping before
        // any story has started.
        if (nextPending || previousPending || currentIndex < 0) return

        transitioning = true

        if (next) {
            nextPending = true
        } else {
            previousPending = true
        }

        // interrupt only this story view to trigger animation end callback
        storyViews[currentIndex].cancelAndNotify()
    }

    /**
     * Pause the current story
     */
    fun pause() {
        if (currentIndex < 0) return
        storyViews[currentIndex].pauseTimer()
    }

    /**
     * Resume the current story
     */
    fun resume() {
        if (currentIndex < 0) return
        storyViews[currentIndex].resumeTimer()
    }

    fun skipToPrevious() = skip(false)

    fun skipToNext() = skip(true)
}
