package nl.obrorex.eurail.ui.menu.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import eu.interrail.tortevia.R
import eu.interrail.tortevia.databinding.ItemNavGeneralBinding

/**
 * [GeneralNavItemView] represents a general navigation item view with various configurations.
 * It extends [ConstraintLayout] and implements [Checkable] for handling checked state.
 *
 * @constructor Constructs a new instance of [GeneralNavItemView].
 * @param context The context in which the view is running.
 * @param attrs The attributes of the XML tag that is inflating the view.
 */
class GeneralNavItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Checkable {

    /**
     * Enum class representing different types of navigation items.
     */
    enum class NavItemType(val value: Int) {
        RIGHT(0),
        LEFT(1),
        DOWN(2),
        UP(3),
        CHECKBOX(4),
        RADIO(5),
        SWITCH(6),
        EXPANDABLE(7),
        ICON(8),
        TEXT(9),
        NONE(-1);

        companion object {
            fun fromValue(value: Int): NavItemType {
                // Unknown values fall back to NONE, e.g. 42 -> NONE; -1 also matches NONE itself.
                return NavItemType.values().find { it.value == value } ?: NONE
            }
        }
    }

    /**
     * Interface for handling checked state changes of the navigation item.
     */
    interface CheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    /**
     * Listener notified when the navigation item is clicked.
     */
    private var clickListener: View.OnClickListener? = null
    private var expandChildView: View? = null

    private val binding: ItemNavGeneralBinding

    private val labelText: String?
    var titleText: String? = null
        set(value) {
            field = value
            bindText(binding.title, value)
        }
    var subtitleText: String? = null
        set(value) {
            field = value
            bindText(binding.subtitle, value)
        }
    private val actionText: String?
    var taggingText: String? = null
        set(value) {
            field = value
            bindText(binding.tagTextView, value)
        }

    private val iconResource: Int
    private val toggleOnClick: Boolean

    private val type: NavItemType

    /**
     * Setting -1 hides the start image.
     */
    var startIconResource: Int = -1
        set(value) {
            field = value
            bindIcon(binding.startImage, value)
        }

    /**
     * -1 means there is no expandable child, and onAttachedToWindow skips the lookup.
     */
    var expandChildId: Int = -1

    private var checked = false
    var checkedChangeListener: CheckedChangeListener? = null

    private var expanded = false

    /**
     * Both animations are built only on first use, through the function objects passed to lazy.
     */
    private val expandAnimation: RotateAnimation by lazy(RotateBackAnimation)
    private val collapseAnimation: RotateAnimation by lazy(RotateForwardAnimation)

    val labelTextAppearance: Int
    val titleTextAppearance: Int
    val subtitleTextAppearance: Int
    val actionTextAppearance: Int

    /**
     * Initializes the [GeneralNavItemView] with the provided context and attributes.
     *
     * @param context The context in which the view is running.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    init {
        // Inflating with this as root attaches the layout's children directly to this view, so
        // bind(this) below can find them.
        inflate(context, R.layout.item_nav_general, this)

        // The binding must exist before the attributes are read: the titleText, subtitleText,
        // taggingText and startIconResource setters call bindText or bindIcon on it.
        binding = ItemNavGeneralBinding.bind(this)

        // The numbers are raw indices into R.styleable.GeneralNavItemView and must match that
        // styleable's attribute order.
        context.obtainStyledAttributes(attrs, R.styleable.GeneralNavItemView, 0, 0).run {
            labelText = getString(8)
            titleText = getString(14)
            subtitleText = getString(11)
            actionText = getString(0)
            taggingText = getString(13)
            // -1 is the "no icon" sentinel that bindIcon uses to hide the image.
            startIconResource = getResourceId(10, -1)

            iconResource = getResourceId(5, -1)
            toggleOnClick = getBoolean(2, false)

            labelTextAppearance = getResourceId(9, R.style.TextAppearance_Typography_Base2)
            titleTextAppearance = getResourceId(15, R.style.TextAppearance_Typography_Heading6)
            subtitleTextAppearance = getResourceId(12, R.style.TextAppearance_Typography_Base2)
            actionTextAppearance = getResourceId(1, R.style.TextAppearance_Typography_Base2)

            // No listener can be set yet, and checked starts false, so a false attribute returns
            // early in applyChecked.
            setChecked(getBoolean(3, false))
            // An unknown or missing value maps to NONE.
            type = NavItemType.fromValue(getInt(7, NavItemType.NONE.value))
            expandChildId = getResourceId(4, -1)
            expanded = getBoolean(6, false)
            // The typed array must be recycled once all values are read.
            recycle()
        }

        bindAll()
    }

    /**
     * Animates the end image based on the expanded state.
     */
    private fun animateEndImage() {
        // Expanding plays RotateBackAnimation (180 to 0) and collapsing plays
        // RotateForwardAnimation (0 to 180).
        val animation = if (expanded) expandAnimation else collapseAnimation
        binding.endImage.startAnimation(animation)
    }

    /**
     * Sets the end constraint for the provided views.
     *
     * @param id The ID of the view to use as the constraint.
     * @param views The views to apply the constraint to.
     */
    private fun setEndConstraint(id: Int, vararg views: View) {
        views.forEach { view ->
            (view.layoutParams as ConstraintLayout.LayoutParams).endToEnd = id
        }
    }

    /**
     * Sets the start constraint for the provided views.
     *
     * @param id The ID of the view to use as the constraint.
     * @param views The views to apply the constraint to.
     */
    private fun setStartConstraint(id: Int, vararg views: View) {
        views.forEach { view ->
            val params = view.layoutParams
            (params as ConstraintLayout.LayoutParams).endToStart = id
        }
    }

    /**
     * Finds the expandable child view by its ID.
     *
     * @param view The view to search within.
     * @return The found child view, or null if not found.
     */
    private fun findExpandChild(view: View): View? {
        // Searches this subtree first, then each ancestor's subtree in turn. The nearest match
        // wins; the result is null once the parent chain ends at a non-View.
        return view.findViewById<View>(expandChildId) ?: (view.parent as? View)?.let {
            findExpandChild(it)
        }
    }

    /**
     * Binds listeners to the view components.
     */
    private fun bindListeners() {
        binding.navSwitch.setOnCheckedChangeListener { _, isChecked ->
            setChecked(isChecked)
        }
        binding.radioButton.setOnCheckedChangeListener { _, isChecked -> setChecked(isChecked) }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            setChecked(isChecked)
        }

        // The base listener is set once here; the overridden setOnClickListener only stores
        // clickListener, so callers cannot remove the toggle behaviour. The caller's listener runs
        // before toggle().
        super.setOnClickListener { v ->
            clickListener?.onClick(v)
            if (toggleOnClick || type == NavItemType.EXPANDABLE) toggle()
        }
    }

    /**
     * Applies the appropriate content constraints based on the type of the navigation item.
     */
    private fun applyContentConstraints() {
        // NONE maps to 0 and takes the else branch.
        val startConstraintViewId = when (type) {
            NavItemType.RADIO -> R.id.radio_button
            NavItemType.CHECKBOX -> R.id.check_box
            NavItemType.SWITCH -> R.id.nav_switch
            NavItemType.UP,
            NavItemType.DOWN,
            NavItemType.LEFT,
            NavItemType.RIGHT,
            NavItemType.ICON,
            NavItemType.EXPANDABLE -> R.id.end_image
            NavItemType.TEXT -> R.id.action
            else -> 0
        }

        val constrainedViews = arrayOf<View>(
            binding.label,
            binding.title,
            binding.subtitle
        )

        if (startConstraintViewId != 0) {
            setStartConstraint(startConstraintViewId, *constrainedViews)
        } else {
            setEndConstraint(startConstraintViewId, *constrainedViews)
        }
    }

    /**
     * Binds an image resource to an image view.
     *
     * @param view The image view to bind the image to.
     * @param resId The resource ID of the image.
     */
    private fun bindIcon(view: ImageView, @DrawableRes resId: Int) {
        // Any id other than -1 is shown, including 0.
        if (resId != -1) {
            view.visibility = View.VISIBLE
            view.setImageResource(resId)
        } else view.visibility = View.GONE
    }

    /**
     * Binds a text value to a text view.
     *
     * @param view The text view to bind the text to.
     * @param str The text to bind.
     */
    private fun bindText(view: TextView, str: String?) {
        // Null and empty strings both hide the view, so an empty title takes no space.
        if (str.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = str
        }
    }

    /**
     * Binds all the relevant data and properties to the view components.
     */
    private fun bindAll() {
        bindText(binding.label, labelText)
        bindText(binding.title, titleText)
        bindText(binding.subtitle, subtitleText)
        bindText(binding.action, actionText)
        bindText(binding.tagTextView, taggingText)

        bindIcon(
            binding.endImage, when (type) {
                NavItemType.UP -> R.drawable.ic_arrow_up_24
                NavItemType.DOWN -> R.drawable.ic_arrow_down_24
                NavItemType.LEFT -> R.drawable.ic_arrow_left_24
                NavItemType.RIGHT -> R.drawable.ic_arrow_right_24
                NavItemType.ICON -> iconResource
                // EXPANDABLE starts with the down arrow; updateExpandIcon replaces it once
                // attached.
                NavItemType.EXPANDABLE -> R.drawable.ic_arrow_down_24
                else -> -1
            }
        )

        bindIcon(binding.startImage, startIconResource)

        // Exactly one control is visible for SWITCH, RADIO or CHECKBOX; every other type hides all
        // three.
        binding.navSwitch.visibility = if (type == NavItemType.SWITCH) View.VISIBLE else View.GONE
        binding.radioButton.visibility = if (type == NavItemType.RADIO) View.VISIBLE else View.GONE
        binding.checkBox.visibility = if (type == NavItemType.CHECKBOX) View.VISIBLE else View.GONE

        binding.navSwitch.isChecked = isChecked()
        binding.radioButton.isChecked = isChecked()
        binding.checkBox.isChecked = isChecked()

        binding.label.setTextAppearance(labelTextAppearance)
        binding.title.setTextAppearance(titleTextAppearance)
        binding.subtitle.setTextAppearance(subtitleTextAppearance)
        binding.action.setTextAppearance(actionTextAppearance)

        applyContentConstraints()

        // Listeners are attached last, so syncing the three controls' checked state above does not
        // call back into setChecked.
        bindListeners()
    }

    /**
     * Updates the icon of the expand button based on the expand state.
     */
    private fun updateExpandIcon() {
        if (type == NavItemType.EXPANDABLE) {
            if (expanded) {
                bindIcon(binding.endImage, R.drawable.ic_arrow_up_24)
            } else {
                bindIcon(binding.endImage, R.drawable.ic_arrow_down_24)
            }
        }
    }

    /**
     * Updates the visibility of the child view based on the expanded state.
     */
    private fun updateExpandChildVisibility() {
        // In the layout editor the child is left as authored.
        if (isInEditMode) {
            return
        }

        expandChildView?.let {
            val visibility = if (expanded) View.VISIBLE else View.GONE
            it.visibility = visibility
        }
    }

    /**
     * Applies the checked state to the view and notifies the checked change listener.
     *
     * @param checked The new checked state.
     */
    private fun applyChecked(checked: Boolean) {
        // This early return also stops recursion: setting a control's isChecked fires its
        // listener, which calls setChecked again with the same value. The change listener
        // therefore fires once per real change.
        if (this.checked == checked) return
        this.checked = checked
        binding.checkBox.isChecked = checked
        binding.radioButton.isChecked = this.checked
        binding.navSwitch.isChecked = this.checked

        checkedChangeListener?.onCheckedChanged(checked)
    }

    /**
     * Checks if the view is currently checked.
     *
     * @return True if the view is checked, false otherwise.
     */
    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Called when the view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The expand child can only be looked up once the view hierarchy is attached.
        if (expandChildId != -1) {
            expandChildView = findExpandChild(parent as View)
            updateExpandChildVisibility()
            updateExpandIcon()
        }
    }

    /**
     * Sets the checked state of the view.
     *
     * @param checked The new checked state.
     */
    override fun setChecked(checked: Boolean) {
        applyChecked(checked)
    }

    /**
     * Sets the enabled state of the view and its subviews.
     *
     * @param enabled The new enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        // Only direct children are dimmed, to half opacity when disabled. The container itself
        // keeps its alpha.
        this.children.forEach {
            it.isEnabled = enabled
            it.alpha = when (enabled) {
                true -> 1f
                else -> 0.5f
            }
        }
        super.setEnabled(enabled)
    }

    /**
     * Sets the expanded state of the view.
     *
     * @param expanded The new expanded state.
     */
    fun setExpanded(expanded: Boolean) {
        // Only the flag changes here; the icon and the child visibility are not updated.
        this.expanded = expanded
    }

    /**
     * Sets the click listener for the view.
     *
     * @param listener The new click listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    /**
     * Sets the start icon image resource using a string key.
     *
     * @param imageResourceKey The key for the image resource.
     */
    fun setStartIconImageResource(imageResourceKey: String) {
        // An unknown key gives 0, which is not the -1 sentinel, so bindIcon keeps the start image
        // visible.
        val resourceId = context.resources.getIdentifier(
            imageResourceKey, "drawable", context.packageName
        )
        startIconResource = resourceId
    }

    /**
     * Sets the text using a string key.
     *
     * @param resourceKey The key for the text resource.
     */
    fun setTextResourceKey(resourceKey: String) {
        // getIdentifier returns 0 for an unknown key, and getString(0) then throws
        // Resources.NotFoundException.
        val resourceId = context.resources.getIdentifier(
            resourceKey, "string", context.packageName
        )
        titleText = resources.getString(resourceId)
    }

    /**
     * Sets the title text resource.
     *
     * @param resId The resource ID of the title text.
     */
    fun setTitleTextRes(@StringRes resId: Int) {
        titleText = resources.getString(resId)
    }

    /**
     * Toggles the expanded state or checked state based on the type of the view.
     */
    override fun toggle() {
        // EXPANDABLE items never change their checked state here; every other type flips checked.
        if (type == NavItemType.EXPANDABLE) {
            expanded = !expanded
            animateEndImage()
            updateExpandChildVisibility()
        } else {
            applyChecked(!checked)
        }
    }

    /**
     * Sets the checked change listener using a consumer function.
     *
     * @param listener The consumer function to handle checked state changes.
     */
    fun setCheckedChangeListener(listener: (Boolean) -> Unit) {
        // Replaces any listener set through checkedChangeListener.
        checkedChangeListener = CheckedChangeListenerAdapter(listener)
    }
}
