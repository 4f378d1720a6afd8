/*
 * Shows a navigation row with a titled user attribute value, bound through the user attribute
 * layout binding. Optional EditableAttributeOptions choose between masked password input and plain
 * display, and between an edit marker on an enabled row or a custom icon on a disabled row. A null
 * options value falls back to the defaults. Any click action is attached to the whole row.
 */
package nav

import android.text.InputType
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.TextOrResId
import app.ui.binding.UserAttributeBinding
import eu.interrail.tortevia.R

class EditableUserAttributeItem(@StringRes titleRes: Int, private val attributeValue: String?, private val attributeOptions: EditableAttributeOptions?, private val onClickAction: (() -> Unit)?):
    NavItem(TextOrResId(titleRes), R.layout.item_editable_user_attribute) {

    /**
     * With the defaults, the text is not masked and iconRes is -1, which bindView reads as no
     * icon.
     */
    class EditableAttributeOptions(
        val password: Boolean = false,
        @DrawableRes val iconRes: Int = -1
    )

    override fun bindView(view: View) {
        val binding = UserAttributeBinding.bind(view)
        val options = attributeOptions ?: EditableAttributeOptions()

        binding.attributeName.text = titleStringOrRes.getText(binding.root.context)
        binding.userAttribute.setText(attributeValue)
        onClickAction?.let { action ->
            binding.root.setOnClickListener { invokeClickAction(action) }
        }
        binding.userAttribute.inputType = if(options.password) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            // With TYPE_NULL the field takes no keyboard input, so the value is only shown.
            InputType.TYPE_NULL
        }

        /**
         * The icon branch also disables the root row, while the edit-marker branch re-enables it
         * in case the view was reused.
         */
        if(options.iconRes != -1) {
            binding.editUserAttribute.visibility = View.GONE
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(options.iconRes)
            binding.root.isEnabled = false
        } else {
            binding.root.isEnabled = true
            binding.editUserAttribute.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
        }
    }

    private fun invokeClickAction(action: () -> Unit) {
        action.invoke()
    }

}
