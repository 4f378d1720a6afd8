/*
 * Defines a navigation row for a planner option. It shows a title and, depending on its
 * OptionsItemType, either a chevron with an optional summary or one of three toggle widgets.
 * bindView sets the title, enabled state and click listener. bindOptionType then hides every
 * accessory view and reveals only the ones the type calls for. The item's content is a
 * PlannerItemData built from the same title, enabled flag and type.
 */
package app.planner.items

import android.view.View
import androidx.annotation.StringRes
import app.ui.TextOrResId
import app.ui.binding.OptionItemBinding
import eu.interrail.tortevia.R
import nav.NavItem

class NavOptionItem private constructor(
    title: TextOrResId,
    private val optionsItemType: OptionsItemType,
    private val enabled: Boolean,
    private val onClickAction: () -> Unit
) : NavItem(title, R.layout.item_nav_option) {

    constructor(
        @StringRes text: Int,
        type: OptionsItemType,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) : this(TextOrResId(text), type, enabled, onClick)

    override fun bindView(view: View) {
        val binding = OptionItemBinding.bind(view)
        binding.nameText.text = titleStringOrRes.getText(binding.root.context)

        binding.nameText.isEnabled = enabled
        binding.root.isEnabled = enabled
        binding.root.setOnClickListener { onClickAction() }

        bindOptionType(binding, optionsItemType)
    }

    override val content: PlannerItemData get() = itemData

    private val itemData = PlannerItemData(title, enabled, optionsItemType)

    private fun bindOptionType(binding: OptionItemBinding, optionsItemType: OptionsItemType) {
        listOf(
            binding.imgArrow,
            binding.descriptionText,
            binding.optionSwitch,
            binding.optionRadioButton,
            binding.optionCheckBox
        ).forEach {
            // Hiding every accessory first stops a recycled view from keeping widgets shown by an
            // earlier binding.
            it.visibility = View.GONE
            it.isEnabled = enabled
        }

        if (optionsItemType is OptionsItemType.ChevronSummary) {
            binding.imgArrow.visibility = View.VISIBLE

            val summary = optionsItemType.summary
            // A null, empty or whitespace-only summary leaves the description hidden.
            if (summary.isNullOrBlank().not()) {
                binding.descriptionText.visibility = View.VISIBLE
                binding.descriptionText.text = summary
            }
        } else if (optionsItemType is OptionsItemType.SelectItem) {
            when (optionsItemType.layoutType) {
                LayoutType.CHECKBOX -> binding.optionCheckBox.visibility = View.VISIBLE
                LayoutType.RADIO -> binding.optionRadioButton.visibility = View.VISIBLE
                LayoutType.SWITCH -> binding.optionSwitch.visibility = View.VISIBLE
            }
            // All three toggles get the checked state, but only the one made visible above is
            // shown.
            listOf(binding.optionCheckBox, binding.optionRadioButton, binding.optionSwitch).forEach {
                it.isChecked = optionsItemType.isChecked
            }
        }
    }
}
