/*
 * Shows benefits in a list tab and a map tab, with a slide-in drawer for filtering by category and
 * discount type and a search bar for picking a location. The view model's benefits feed rebuilds
 * the filter checkboxes and the result counter. The passRefs value holds the current
 * BenefitFilter: every change made here writes a whole new filter to it, and its observer recounts
 * the matching benefits and updates the badge. The actions stream either opens a benefit's details
 * or starts pass verification first. Fragments are swapped by the tags TAG_LIST and TAG_MAP rather
 * than by stored state.
 */
package nl.obrorex.eurail.ui.benefits.main

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.resources.ToolbarActivity
import eu.interrail.tortevia.R.id as ViewIds

import app.overcast.benefits.BenefitsViewModel
import app.overcast.benefits.BenefitsViewModelFactory
import app.overcast.benefits.OvercastBenefitListFragment
import app.overcast.benefits.PassVerificationDialog

import app.benefit.map.BenefitMapFragment

import app.analytics.AnalyticsTracker

import app.misc.DeviceUtils

import ui.dialogs.MessageDialog

import benefit.models.Benefit
import benefit.models.OvercastCategory as BenefitCategory
import benefit.models.OvercastDiscountType as DiscountType
import benefit.models.LocationData

import benefits.filter.BenefitFilter

import eu.interrail.tortevia.R

import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity
import nl.obrorex.eurail.ui.benefits.search.SearchOvercastBenefitActivity
import nl.obrorex.eurail.utils.graphic.CustomTabView

class OvercastBenefitActivity : ToolbarActivity() {

    companion object Launcher {
        /**
         * Starts this screen with no extras, so it always opens on the list tab with no filter
         * set.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OvercastBenefitActivity::class.java))
        }
    }

    private val titleResId = R.string.overcastbenefit_title

    /**
     * Read by ToolbarActivity to title the toolbar.
     */
    override val titleRes: Int get() {
        return titleResId
    }

    private lateinit var viewModel: BenefitsViewModel

    lateinit var viewModelFactory: BenefitsViewModelFactory
    lateinit var listFragment: OvercastBenefitListFragment
    lateinit var mapFragment: BenefitMapFragment
    lateinit var analyticsService: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The overview layout is inflated into the contentFrame supplied by ToolbarActivity, so
        // every later findViewById depends on this call coming first.
        layoutInflater.inflate(R.layout.activity_overcast_benefit_overview, findViewById<FrameLayout>(ViewIds.contentFrame), true)

        val tabListener = object : CustomTabView.TabSelectionListener {
            override fun onTabSelected(index: Int) {
                // Index 0 is the list and 1 is the map; any other index is ignored without
                // tracking.
                when(index) {
                    0 -> {
                        analyticsService.trackEvent("Benefits_ListView")
                        showListTab()
                    }
                    1 -> {
                        analyticsService.trackEvent("Benefits_MapView")
                        showMapTab()
                    }
                }
            }
        }

        findViewById<CustomTabView>(ViewIds.tabView).setOnCheckedChangeListener(tabListener)

        // Runs before any location is chosen, so the location text already sits to the right of
        // the search hint.
        updateLocationMargin()
        // The list tab is the starting tab; this runs before the view model exists, so it depends
        // only on the fragment fields.
        showListTab()

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(BenefitsViewModel::class.java)
        viewModel.loadBenefits()

        // Clearing drops only the location. The categories and discount types already in the
        // filter stay in place.
        findViewById<ImageView>(ViewIds.clearLocationButton).setOnClickListener {
            clearLocation()
            findViewById<ImageView>(ViewIds.clearLocationButton).visibility = View.GONE
        }

        findViewById<Button>(ViewIds.showResultsButton).setOnClickListener {
            analyticsService.trackEvent("Benefits_ShowResults")
            if (getSelectedCategories().any()){
                analyticsService.trackEvent("Benefits_Filter_Category")
            }
            if (getSelectedDiscountTypes().any()){
                analyticsService.trackEvent("Benefit_Filter_Discount")
            }
            hideFilterDrawer()
            applyFilters(getSelectedCategories(), getSelectedDiscountTypes())
        }

        findViewById<LinearLayout>(ViewIds.filterDrawer).setOnClickListener {
            analyticsService.trackEvent("Benefits_CloseDrawerf")
            if (getSelectedCategories().any()){
                analyticsService.trackEvent("Benefits_Filter_Category")
            }
            if (getSelectedDiscountTypes().any()){
                analyticsService.trackEvent("Benefit_Filter_Discount")
            }

            hideFilterDrawer()
            applyFilters(getSelectedCategories(), getSelectedDiscountTypes())
        }

        // Only unticks the boxes; the active filter keeps its values until the drawer is closed.
        findViewById<TextView>(ViewIds.clearAllButton).setOnClickListener {
            analyticsService.trackEvent("Benefits_ClearAll")
            resetFilters()
        }

        observeViewModel()
    }

    fun observeViewModel() {
        // Each new benefit list rebuilds the filter options. The counter shows the unfiltered
        // total until passRefs emits again.
        viewModel.benefits.observe(this) { benefits ->
            showBenefitList(benefits)
            updateCounter(benefits.size)
        }
        // Recounts against the latest benefits. For example, with 10 benefits of which 3 match,
        // the counter shows 3. A null filter counts all 10, and a null list counts 0.
        viewModel.passRefs.observe(this) { benefitFilter ->
            val benefits = viewModel.benefits.value
            val count = benefits?.filter {
                benefitFilter?.matches(it) ?: true
            }?.size ?: 0
            updateCounter(count)
            updateFilterBadge(benefitFilter)
        }
        // takeOnce yields the action at most once; a null result is ignored so nothing is opened.
        viewModel.actions.observe(this) { event ->
            when(val action = event.takeOnce()) {
                is BenefitsViewModel.BenefitAction.ShowBenefit -> {
                    openBenefitDetail(action.benefit)
                }
                is BenefitsViewModel.BenefitAction.ShowPassVerification -> {
                    showPassVerification(action.benefit)
                }
                null -> Unit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 33001: request code of the location search
        if (requestCode == 33001) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK reply is used; a cancelled search leaves the filter unchanged.
                onLocationSelected(data?.getParcelableExtra<LocationData>("EXTRA_LOCATION"))
            }
        }
    }

    private fun onLocationSelected(location: LocationData?) {
        // Shows the city, or the country when the city is null. The location must be non-null
        // here.
        findViewById<TextView>(ViewIds.locationText).text = location!!.city ?: location.country
        findViewById<ImageView>(ViewIds.clearLocationButton).visibility = View.VISIBLE
        val filter = viewModel.passRefs.value
        // Replaces only the location and carries over the current categories and tags.
        applyFilter(location, filter?.categories, filter?.tags)
    }

    private fun showBenefitList(benefits: List<Benefit>) {
        populateFilters(benefits)
        // The filter and search buttons get click listeners only after a non-empty list arrives.
        // Once set, those listeners stay even if a later list is empty.
        if (benefits.isNotEmpty()) {
            setupFilterButton()
            setupSearchButton()
        }
    }

    private fun updateFilterBadge(filter: BenefitFilter) {
        val size = filter.size()
        // For example, a filter whose size() is 2 shows "2"; a size of 0 hides the badge.
        if (size > 0) {
            findViewById<TextView>(ViewIds.filterBadge).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.filterBadge).text = size.toString()
        } else {
            findViewById<TextView>(ViewIds.filterBadge).visibility = View.GONE
        }
    }

    private fun updateCounter(count: Int) {
        val view = findViewById<TextView>(ViewIds.benefitCounter)
        val message = getString(R.string.overcastbenefit_overview_counter_android)
        // The count fills the placeholder in the localized counter string.
        view.text = String.format(message, count)
    }

    /**
     * Offsets the location text past the search hint by measuring the hint's rendered width at its
     * own text size. For example, an 80 px hint plus dpToPx(12f) returning 24 gives a 104 px left
     * margin.
     */
    private fun updateLocationMargin() {
        val textPaint = TextPaint()
        textPaint.textSize = findViewById<TextView>(ViewIds.searchHint).textSize

        val width = textPaint.measureText(findViewById<TextView>(ViewIds.searchHint).text.toString())

        var margin = width + DeviceUtils.dpToPx(12f)

        val layoutParams = findViewById<TextView>(ViewIds.locationText).layoutParams
        // This cast requires the location text's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(margin.toInt(), 0, 0, 0)

        findViewById<TextView>(ViewIds.locationText).layoutParams = layoutParams
    }

    private fun setupFilterButton() {
        findViewById<LinearLayout>(ViewIds.filterButton).setOnClickListener {
            analyticsService.trackEvent("Benefits_Filter")
            showFilterDrawer()
        }
    }

    private fun setupSearchButton() {
        findViewById<RelativeLayout>(ViewIds.searchBar).setOnClickListener {
            analyticsService.trackEvent("Benefits_Search")
            // The result returns through onActivityResult with the same request code.
            SearchOvercastBenefitActivity.startForResult(this, 33001)
        }
    }

    /**
     * Merges every benefit's categories and discount types into one option list each. For example,
     * benefits with {Food, Museum} and {Food} give [Food, Museum, Food], which distinct reduces to
     * [Food, Museum] before sorting by name.
     */
    private fun populateFilters(benefits: List<Benefit>?) {
        if (benefits == null) {
            return
        }
        val categories = ArrayList<BenefitCategory>()
        val tags = ArrayList<DiscountType>()

        for (benefit in benefits) {
            categories.addAll(benefit.categories)
            tags.addAll(benefit.discountTypes)
        }

        val distinctCategories = categories.distinct()
                .sortedWith(CategoryComparator())
        val distinctTags = tags.distinct()
                .sortedWith(DiscountComparator())

        // Rebuilding removes the old checkboxes, so any ticks not yet applied are lost on each new
        // benefit list.
        populateCategoryOptions(distinctCategories)
        populateDiscountOptions(distinctTags)
    }

    private fun populateCategoryOptions(categories: List<BenefitCategory>) {
        findViewById<LinearLayout>(ViewIds.categoryOptions).removeAllViews()

        for (category in categories) {
            val view = layoutInflater.inflate(R.layout.item_filter_option,
                    findViewById<LinearLayout>(ViewIds.discountOptions),
                    false) as CheckBox

            // The tag keeps the category object so getSelectedCategories can read it back from the
            // ticked box.
            view.text = category.name
            view.tag = category

            findViewById<LinearLayout>(ViewIds.categoryOptions).addView(view)
        }
    }

    private fun populateDiscountOptions(discountTypes: List<DiscountType>) {
        findViewById<LinearLayout>(ViewIds.discountOptions).removeAllViews()

        for (discountType in discountTypes) {
            val view = layoutInflater.inflate(R.layout.item_filter_option,
                    findViewById<LinearLayout>(ViewIds.discountOptions),
                    false) as CheckBox

            view.text = discountType.name
            // As with categories, the tag holds the DiscountType that getSelectedDiscountTypes
            // reads back.
            view.tag = discountType

            findViewById<LinearLayout>(ViewIds.discountOptions).addView(view)
        }
    }

    private fun showListTab() {
        // When neither tag is found, mapFragment is added under TAG_MAP first.
        if (supportFragmentManager.findFragmentByTag("TAG_MAP") == null &&
                supportFragmentManager.findFragmentByTag("TAG_LIST") == null) {

            supportFragmentManager.beginTransaction()
                    .add(R.id.frame, mapFragment, "TAG_MAP")
                    .commit()
        }

        // An existing list fragment is shown again with the left slide. Otherwise mapFragment is
        // removed and listFragment is added under TAG_LIST.
        if (supportFragmentManager.findFragmentByTag("TAG_LIST") != null) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                    .show(supportFragmentManager.findFragmentByTag("TAG_LIST")!!)
                    .commit()
        } else {
            supportFragmentManager.beginTransaction()
                    .remove(mapFragment)
                    .commit()

            supportFragmentManager.beginTransaction()
                    .add(R.id.frame, listFragment, "TAG_LIST")
                    .commit()
        }

        // Any map fragment found is hidden rather than removed, so the map keeps its state for the
        // next switch.
        if (supportFragmentManager.findFragmentByTag("TAG_MAP") != null) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                    .hide(supportFragmentManager.findFragmentByTag("TAG_MAP")!!)
                    .commit()
        }
    }

    private fun showMapTab() {
        // Mirrors showListTab: the map is shown or added, and the list is hidden but stays
        // attached.
        if (supportFragmentManager.findFragmentByTag("TAG_MAP") != null) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                    .show(supportFragmentManager.findFragmentByTag("TAG_MAP")!!)
                    .commit()
        } else {
            supportFragmentManager.beginTransaction()
                    .add(R.id.frame, mapFragment, "TAG_MAP")
                    .commit()
        }

        if (supportFragmentManager.findFragmentByTag("TAG_LIST") != null) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                    .hide(supportFragmentManager.findFragmentByTag("TAG_LIST")!!)
                    .commit()
        }
    }

    private fun showFilterDrawer() {
        // The drawer is made visible before animating so the slide-in can be seen.
        findViewById<LinearLayout>(ViewIds.filterDrawer).visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 300

        val from = ContextCompat.getColor(this, android.R.color.transparent)
        val to = ContextCompat.getColor(this, R.color.backgroud_shadow)
        // Over the same 300 ms as the slide, the drawer background fades from transparent to the
        // shadow colour. Each frame sets a new ColorDrawable.
        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
        colorAnimator.duration = 300
        colorAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            val colorDrawable = ColorDrawable(value)
            findViewById<LinearLayout>(ViewIds.filterDrawer).background = colorDrawable
        }
        colorAnimator.start()
        findViewById<RelativeLayout>(ViewIds.filterDrawerPanel).startAnimation(animation)
    }

    private fun hideFilterDrawer() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right)
        animation.interpolator = AccelerateInterpolator()
        animation.duration = 300
        // The drawer becomes GONE only when the slide-out ends. Hiding it earlier would cut off
        // the animation.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<LinearLayout>(ViewIds.filterDrawer).visibility = View.GONE
            }
        })

        // The reverse fade, from shadow back to transparent, runs alongside the slide-out.
        val from = ContextCompat.getColor(this, R.color.backgroud_shadow)
        val to = ContextCompat.getColor(this, android.R.color.transparent)
        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
        colorAnimator.duration = 300
        colorAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            val colorDrawable = ColorDrawable(value)
            findViewById<LinearLayout>(ViewIds.filterDrawer).background = colorDrawable
        }
        colorAnimator.start()
        findViewById<RelativeLayout>(ViewIds.filterDrawerPanel).startAnimation(animation)
    }

    private fun openBenefitDetail(benefit: Benefit) {
        analyticsService.trackEvent("Benefits_Detail")
        // Only the benefit's body is passed on to the details screen.
        BenefitDetailsActivity.start(this, benefit.body)
    }

    private fun clearLocation() {
        val defaultFilter = viewModel.passRefs.value
        applyFilter(null, defaultFilter?.categories, defaultFilter?.tags)
        findViewById<TextView>(ViewIds.locationText).text = ""
    }

    private fun resetFilters() {
        uncheckCategories()
        uncheckDiscounts()
    }

    private fun applyFilter(location: LocationData?,
                            categories: List<BenefitCategory>?,
                            discountTypes: List<DiscountType>?) {
        // Assigning a new filter triggers the passRefs observer, which recounts the results and
        // refreshes the badge.
        viewModel.passRefs.value = BenefitFilter(location, categories, discountTypes)
    }

    private fun getSelectedCategories(): List<BenefitCategory> {
        val categories = ArrayList<BenefitCategory>()
        // Each child must be a CheckBox tagged with a category, as built by
        // populateCategoryOptions. The result keeps the on-screen order, which is sorted by name.
        for (index in 0 until findViewById<LinearLayout>(ViewIds.categoryOptions).childCount) {
            val checkbox = findViewById<LinearLayout>(ViewIds.categoryOptions).getChildAt(index) as CheckBox
            if (checkbox.isChecked) {
                categories.add(findViewById<LinearLayout>(ViewIds.categoryOptions).getChildAt(index).tag as BenefitCategory)
            }
        }
        return categories
    }

    private fun getSelectedDiscountTypes(): List<DiscountType> {
        val discounts = ArrayList<DiscountType>()
        // Same rule for discount options: each child is a CheckBox tagged with a DiscountType, in
        // ordering sequence.
        for (index in 0 until findViewById<LinearLayout>(ViewIds.discountOptions).childCount) {
            val checkbox = findViewById<LinearLayout>(ViewIds.discountOptions).getChildAt(index) as CheckBox
            if (checkbox.isChecked) {
                discounts.add(findViewById<LinearLayout>(ViewIds.discountOptions).getChildAt(index).tag as DiscountType)
            }
        }
        return discounts
    }

    private fun applyFilters(categories: List<BenefitCategory>?,
                             discountTypes: List<DiscountType>?) {
        val defaultFilter = viewModel.passRefs.value
        // Keeps the current location and replaces the categories and discount types. An empty list
        // is passed as given, not as null.
        applyFilter(defaultFilter?.location, categories, discountTypes)
    }

    private fun uncheckCategories() {
        for (index in 0 until findViewById<LinearLayout>(ViewIds.categoryOptions).childCount) {
            val checkbox = findViewById<LinearLayout>(ViewIds.categoryOptions).getChildAt(index) as CheckBox
            checkbox.isChecked = false
        }
    }

    private fun uncheckDiscounts() {
        for (index in 0 until findViewById<LinearLayout>(ViewIds.discountOptions).childCount) {
            val checkbox = findViewById<LinearLayout>(ViewIds.discountOptions).getChildAt(index) as CheckBox
            checkbox.isChecked = false
        }
    }

    /**
     * Sorts by name through compareValues, which puts a null name before any non-null one.
     */
    internal open class CategoryComparator : Comparator<BenefitCategory> {
        override fun compare(o1: BenefitCategory,
                             o2: BenefitCategory): Int = compareValues(o1.name, o2.name)
    }

    /**
     * Sorts by each type's ordering value, so the drawer follows that order rather than the
     * alphabet.
     */
    internal open class DiscountComparator : Comparator<DiscountType> {
        override fun compare(o1: DiscountType,
                             o2: DiscountType): Int = compareValues(o1.ordering, o2.ordering)
    }

    private fun showInvalidPassDialog() {
        MessageDialog.newInstance(
                R.string.overcastbenefit_eligibility_invalidpassnumber_title,
                R.string.overcastbenefit_eligibility_invalidpassnumber_description,
                R.string.overcastbenefit_eligibility_invalidpassnumber_actionbutton_text,
                null,
                false
        ).show(supportFragmentManager, "INVALID_PASS")
    }

    private fun showPassVerification(benefit: Benefit) {
        // Verification is keyed by the benefit id. The dialog reports back through one of three
        // listener callbacks.
        val dialog = PassVerificationDialog.newInstance(benefit.id)
        dialog.listener = (object : PassVerificationDialog.Listener {
            // A verified pass opens the details of the unlocked benefit the dialog returns, not
            // the one passed in, and then closes the dialog.
            override fun onVerified(unLockedBenefit: Benefit) {
                openBenefitDetail(unLockedBenefit)
                dialog.dismiss()
            }
            // No matching benefit shows the invalid-pass message. On failure an info dialog is
            // shown; neither of these two callbacks dismisses the verification dialog here.
            override fun onNoBenefit() {
                showInvalidPassDialog()
            }
            override fun onVerificationFailed() {
                showInfoDialog()
            }
        })
        dialog.show(supportFragmentManager, "PASS_VERIFICATION")
    }
}
