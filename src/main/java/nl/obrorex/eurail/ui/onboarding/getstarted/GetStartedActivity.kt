/*
 * Shows the get-started screen: a timed sequence of stories with a page indicator, a consent
 * checkbox whose text links open the terms and privacy dialogs, and a continue button. The
 * activity observes four view-model streams. The story initializer sets up and starts the progress
 * view, whose listener reports each story change to viewModel.showStory, and slides that arrive on
 * storyShower are rendered into the image switcher and texts. Checkbox changes go to the view
 * model through setFlag, the flag stream restyles the continue button, and a Continue action opens
 * the onboarding activity. Each streamed value is unwrapped with takeOnce before use.
 */
package nl.obrorex.eurail.ui.onboarding.getstarted

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelLazy
import app.misc.FitWidthImageView
import app.onboarding.OnboardingViewModel as GetStartedViewModel
import app.onboarding.OnboardingViewModelFactory
import app.resources.ToolbarActivity
import eu.interrail.tortevia.R.id as ViewIds
import ui.dialogs.PrivacyPolicyDialog
import ui.dialogs.TermsAndConditionsUpdateDialog
import app.ui.binding.FragmentGetStartedBinding
import app.ui.ext.LinkConfig
import app.ui.ext.dpToPx
import app.ui.ext.setClickableActions
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setDisabledCheckBoxTint
import app.ui.ext.setEnabledButtonStyle
import app.ui2.OneTimeValue
import login.config.AppConfig
import com.google.android.material.shape.CornerFamily
import eu.interrail.tortevia.R
import javax.inject.Inject
import kotlin.math.abs
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity
import nl.obrorex.eurail.ui.onboarding.getstarted.views.StoriesProgressView

class GetStartedActivity : ToolbarActivity() {

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * The view model is built by hand from the activity's store, the injected factory and the
     * default creation extras. The factory lambda is read only on first access, so
     * viewModelFactory must be injected before observeViewModel runs in onCreate.
     */
    private val viewModel by ViewModelLazy(
        GetStartedViewModel::class,
        ViewModelStoreSupplier(this),
        { viewModelFactory },
        CreationExtrasSupplier(null, this)
    )

    @Suppress("UNUSED")
    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    @Inject
    lateinit var termsAndConditionsFragmentProvider: dagger.Lazy<TermsAndConditionsUpdateDialog>

    @Inject
    lateinit var privacyPolicyFragment: dagger.Lazy<PrivacyPolicyDialog>

    private var _binding: FragmentGetStartedBinding? = null
    /**
     * Throws if it is used before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    override val layoutRes = R.layout.activity_base_no_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated into the base layout's content container and attached there. The
        // listeners and observers need the binding, and stories are requested last, once their
        // observer is registered.
        _binding = FragmentGetStartedBinding.inflate(layoutInflater, findViewById<FrameLayout>(ViewIds.contentContainer), true)
        setupClickListeners()
        observeViewModel()
        viewModel.requestStoriesInitializer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // _binding is used here instead of binding, so a missing binding is skipped rather than
        // throwing. Progress is reset before the reference is dropped.
        _binding?.stories?.resetProgress()
        _binding = null
    }

    /**
     * Story progress is paused here and resumed in onResume, so it follows the activity's
     * visibility.
     */
    override fun onPause() {
        super.onPause()
        binding.stories.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.stories.resume()
    }

    private fun setupCheckBoxText() {
        val textColor = binding.checkBoxText.currentTextColor
        // Two link handlers are passed, terms first and privacy policy second, and both are drawn
        // in the checkbox text's current color.
        binding.checkBoxText.setClickableActions(
            R.string.welcome_featureslider_checkbox_text_android,
            LinkConfig(
                onLinkClick = TermsOpener(this),
                color = textColor
            ),
            LinkConfig(onLinkClick = PrivacyPolicyOpener(this), color = textColor)
        )
    }

    /**
     * A function object that holds the activity and serves as a link click handler;
     * PrivacyPolicyOpener below works the same way.
     */
    private class TermsOpener(private val activity: GetStartedActivity) : () -> Unit {
        override fun invoke() {
            activity.showTermsDialog()
        }
    }

    private class PrivacyPolicyOpener(private val activity: GetStartedActivity) : () -> Unit {
        override fun invoke() {
            activity.showPrivacyPolicyDialog()
        }
    }

    /**
     * Both are shared with touchListener: lastTouchTime is stamped on ACTION_DOWN and compared
     * against on ACTION_UP.
     */
    val tapTimeoutMillis = 500L
    var lastTouchTime = 0L

    // Swipes skip between stories; a tap longer than the timeout is consumed.
    private val touchListener = object : View.OnTouchListener {

        // The minimum horizontal travel, in pixels, that counts as a swipe.
        private val threshold = 100
        private var downX = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // On down, the listener records the start point and pauses the stories but returns
            // false, so the view's click handling still sees the gesture. On up, a move of more
            // than 100 px is a swipe: a move to the left, for example from 300 to 150 (delta
            // -150), skips forward, a move to the right skips back, and returning true consumes it
            // so no click fires. A shorter move resumes the stories and is consumed only when it
            // was held longer than 500 ms: a 700 ms press is consumed, while a 200 ms tap reaches
            // the click listener.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    lastTouchTime = System.currentTimeMillis()
                    binding.stories.pause()
                    return false
                }

                MotionEvent.ACTION_UP -> {
                    val intent = event.x - downX
                    if (abs(intent) > threshold) {
                        if (event.x > downX) {
                            binding.stories?.skipToPrevious()
                        } else {
                            binding.stories?.skipToNext()
                        }
                        binding.stories.resume()
                    } else {
                        val touchDuration = System.currentTimeMillis() - lastTouchTime
                        binding.stories.resume()
                        return tapTimeoutMillis < touchDuration
                    }
                    return true
                }
            }
            // Other actions, such as a move, fall through without being consumed.
            return false
        }
    }

    private fun setupClickListeners() = binding.run {
        // reverse's click shows the previous story and skip's the next.
        reverse.setOnClickListener { onNextButtonClicked(this, it) }
        reverse.setOnTouchListener(touchListener)
        skip.setOnClickListener { onPreviousButtonClicked(this, it) }
        skip.setOnTouchListener(touchListener)
        // The ViewSwitcher calls this factory to build the child image views it swaps between.
        onboardingGetstartedImage.setFactory { createImageView() }
        checkBox.setOnCheckedChangeListener(this@GetStartedActivity::onSwitchChanged)
        onboardingGetstartedButton.setOnClickListener { onContinueButtonClicked(this, it) }
        setupCheckBoxText()
    }

    private fun onNextButtonClicked(thisWith: FragmentGetStartedBinding, view: View) {
        thisWith.stories?.skipToPrevious()
    }

    private fun onPreviousButtonClicked(thisWith: FragmentGetStartedBinding, view: View) {
        thisWith.stories?.skipToNext()
    }

    /**
     * Only the two top corners are rounded, by 16dp each. Each builder starts from the current
     * model, so the second call keeps the top-left corner set by the first.
     */
    private fun createImageView(): View {
        val imageView = FitWidthImageView(this)
        with(imageView) {
            scaleType = ImageView.ScaleType.MATRIX
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, 16f.dpToPx())
                .build()
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopRightCorner(CornerFamily.ROUNDED, 16f.dpToPx())
                .build()
        }
        return imageView
    }

    private fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
        viewModel.setFlag(checked)
    }

    private fun onContinueButtonClicked(
        thisWith: FragmentGetStartedBinding,
        view: View
    ) {
        // The checkbox tint switches to its disabled style before the view model handles the
        // click.
        thisWith.checkBox.setDisabledCheckBoxTint()
        viewModel.onGetStartedClicked()
    }

    private fun showSlide(stories: GetStartedViewModel.StoryShower) {
        // The animations are assigned before setImageResource, so the switch to the new image uses
        // this story's enter and exit animations. The indicator, logo, text and background then
        // follow the same index.
        binding.onboardingGetstartedImage.inAnimation = AnimationUtils.loadAnimation(this, stories.enterAnimRes)
        binding.onboardingGetstartedImage.outAnimation = AnimationUtils.loadAnimation(this, stories.exitAnimRes)
        binding.onboardingGetstartedImage.setImageResource(stories.story.getImageRes())
        binding.pageIndicatorView.setSelection(stories.index)
        binding.onboardingGetstartedLogo.setImageResource(stories.story.getIconRes())
        binding.onboardingGetstartedText.setText(stories.story.getTextRes())
        binding.onboardingImgBackground.setImageResource(stories.story.getPatternRes())
    }

    private fun showPrivacyPolicyDialog() {
        val tag = "privacy-policy-dialog"
        // The tag check keeps a second copy from being added while the dialog is already in the
        // fragment manager. dagger.Lazy creates the dialog on the first get and returns the same
        // instance after that.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            privacyPolicyFragment.get()?.apply {
                setImmersive(true)
                show(supportFragmentManager, tag)
            }
        }
    }

    private fun showTermsDialog() {
        val tag = "terms-dialog"
        // This uses the same guard as the privacy dialog, and the terms dialog is also put into
        // confirm mode before it is shown.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            termsAndConditionsFragmentProvider.get()?.apply {
                enableConfirmMode()
                setImmersive(true)
                show(supportFragmentManager, tag)
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            storiesInitializer.observe(this@GetStartedActivity, this@GetStartedActivity::updateStories)
            storyShower.observe(this@GetStartedActivity, this@GetStartedActivity::showSlideContent)
            flag.observe(this@GetStartedActivity, this@GetStartedActivity::updateContinueButtonState)
            action.observe(this@GetStartedActivity, this@GetStartedActivity::handleNavigation)
        }
    }

    private fun updateContinueButtonState(flag: Boolean) {
        // The style function is chosen once from the flag and applied to the continue button. Only
        // the look changes here, and the click listener stays attached in both cases.
        val setStyle: (Button) -> Unit = when (flag) {
            true -> { button -> button.setEnabledButtonStyle() }
            false -> { button -> button.setDisabledButtonStyle() }
        }
        binding.run {
            setStyle(onboardingGetstartedButton)
        }
    }

    private fun handleNavigation(v: OneTimeValue<out Any?>?) {
        @Suppress("UNCHECKED_CAST")
        when (v?.takeOnce() as GetStartedViewModel.OnboardingAction?) {
            GetStartedViewModel.OnboardingAction.Continue -> OnboardingActivity.startFresh(this)
            else -> {}
        }
    }

    private fun updateStories(v: OneTimeValue<out Any?>?) {
        @Suppress("UNCHECKED_CAST")
        (v?.takeOnce() as GetStartedViewModel.StoriesInitializer?)?.apply {
            binding.pageIndicatorView.setCount(count)
            binding.stories.setup(count, storyListener, duration)
            binding.stories.start()
        }
    }

    private fun showSlideContent(v: OneTimeValue<out Any?>?) {
        @Suppress("UNCHECKED_CAST")
        (v?.takeOnce() as GetStartedViewModel.StoryShower?)?.apply(::showSlide)
    }

    /**
     * Forwards each index, together with whether it is the last story, from the progress view to
     * viewModel.showStory.
     */
    private val storyListener = object : StoriesProgressView.StoriesProgressListener {
        override fun onStoryChanged(index: Int, isLast: Boolean) {
            viewModel.showStory(index, isLast)
        }
    }

    companion object {
        fun start(context: Context) {
            // Together these flags clear any existing task and start this activity as the root of
            // a new task, so Back does not return to earlier screens.
            Intent(context, GetStartedActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .also { context.startActivity(it) }
        }
    }
}
