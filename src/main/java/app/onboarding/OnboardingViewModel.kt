/*
 * Drives the onboarding screen: a story carousel over the four OnboardingStory values, followed by
 * a final "get started" step. The view asks for carousel setup with requestStoriesInitializer and
 * then calls showStory for each page. Each request comes back as a OneTimeValue through LiveData
 * that the view observes. OnboardingStory maps each page to its icon, pattern, image and text
 * resources, and StoryShower picks the slide animations from the direction of travel.
 * onGetStartedClicked ends the flow by emitting Continue and recording completion in the general
 * preferences.
 */
package app.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.preferences.GeneralPreferences
import app.ui.ext.allTrue
import app.ui2.OneTimeValue
import eu.interrail.tortevia.R

class OnboardingViewModel(
    private val analyticsService: AnalyticsTracker,
    private val generalPreferencesManager: GeneralPreferences
) : ViewModel() {
    enum class OnboardingAction {
        Continue
    }

    enum class OnboardingStory {
        PLANNER,
        TRIP,
        PASS,
        TICKET;

        @DrawableRes
        fun getIconRes() = when (this) {
            PLANNER -> R.drawable.ic_bottom_planner
            TRIP -> R.drawable.ic_bottom_mytrip
            // PASS and TICKET share one bottom-bar icon, while the other resources differ for all
            // four stories.
            PASS, TICKET -> R.drawable.ic_bottom_mypass
        }

        @DrawableRes
        fun getPatternRes() = when (this) {
            PLANNER -> R.drawable.ic_onboarding_background_planner
            TRIP -> R.drawable.ic_onboarding_background_trip
            PASS -> R.drawable.ic_onboarding_background_pass
            TICKET -> R.drawable.ic_onboarding_background_ticket
        }

        @DrawableRes
        fun getImageRes() = when (this) {
            PLANNER -> R.drawable.ic_onboarding_planner_image
            TRIP -> R.drawable.ic_onboarding_trip_image
            TICKET -> R.drawable.ic_onboarding_ticket_image
            PASS -> R.drawable.ic_onboarding_pass_image
        }

        @StringRes
        fun getTextRes() = when (this) {
            PLANNER -> R.string.welcome_featureslider_slide_planner
            TRIP -> R.string.welcome_featureslider_slide_trip
            TICKET -> R.string.welcome_featureslider_slide_ticket
            PASS -> R.string.welcome_featureslider_slide_pass
        }
    }

    /**
     * goForward sets both animations so they pair up: moving forward, the new page enters from the
     * right and the old one leaves to the left; moving backward mirrors this.
     */
    data class StoryShower(
        val index: Int,
        val story: OnboardingStory,
        val goForward: Boolean
    ) {
        val enterAnimRes = when {
            goForward -> R.anim.slide_in_right
            else -> R.anim.slide_in_left
        }
        val exitAnimRes = when {
            goForward -> R.anim.slide_out_left
            else -> R.anim.slide_out_right
        }
    }

    /**
     * With the defaults, count equals the number of stories, which is four, and duration is 3000.
     */
    data class StoriesInitializer(
        val count: Int = OnboardingStory.values().size,
        val duration: Long = 3000L
    )

    /**
     * Read by requestStoriesInitializer: while it is false, every call emits a new initializer.
     */
    private var storiesShown: Boolean = false
    private val stories = OnboardingStory.values()

    private val mutableGate = MutableLiveData<Boolean>()
    val gate: LiveData<Boolean> = mutableGate

    private val mutableStoryShower = MutableLiveData<OneTimeValue<StoryShower>>()
    private val storyShowerData: LiveData<OneTimeValue<StoryShower>> = mutableStoryShower
    val storyShower: LiveData<OneTimeValue<StoryShower>>
        get() = storyShowerData

    private val mutableStoriesInitializer = MutableLiveData<OneTimeValue<StoriesInitializer>>()
    private val storiesInitializerData: LiveData<OneTimeValue<StoriesInitializer>> =
        mutableStoriesInitializer
    val storiesInitializer: LiveData<OneTimeValue<StoriesInitializer>>
        get() = storiesInitializerData

    /**
     * flag exposes this value through allTrue over a one-item list, and setFlag is its only writer
     * here.
     */
    private val mutableFlag = MutableLiveData(false)
    val flag: LiveData<Boolean> = listOf(mutableFlag).allTrue()

    fun setFlag(value: Boolean) {
        mutableFlag.value = value
    }

    private val mutableAction = MutableLiveData<OneTimeValue<OnboardingAction>>()
    val action: LiveData<OneTimeValue<OnboardingAction>> = mutableAction

    /**
     * The analytics event is sent and Continue is posted to observers before completion is written
     * to preferences.
     */
    fun onGetStartedClicked() {
        analyticsService.trackEvent("Onboarding_Get_Started")
        mutableAction.value = OneTimeValue(OnboardingAction.Continue)
        generalPreferencesManager.setGetStartedCompleted()
    }

    fun showStory(storyIndex: Int, goForward: Boolean) {
        // An index outside the stories falls back to PLANNER, but StoryShower keeps the index as
        // given, so showStory(7, true) emits index 7 with the PLANNER story.
        val nextStory = stories.getOrNull(storyIndex) ?: OnboardingStory.PLANNER
        mutableStoryShower.value = OneTimeValue(StoryShower(storyIndex, nextStory, goForward))
    }

    fun requestStoriesInitializer() {
        if (!storiesShown) {
            mutableStoriesInitializer.value = OneTimeValue(StoriesInitializer())
        }
    }
}
