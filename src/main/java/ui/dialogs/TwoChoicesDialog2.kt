/*
 * Shows a dialog with a title, a description, two buttons and an optional icon, in a horizontal or
 * a vertical layout chosen by a flag. The factories pack strings, flags, the second button's tint
 * colour and the icon id into a Bundle. onCreateView picks the layout from the orientation flag,
 * onViewCreated fills the views and wires the buttons, and onStart sizes the window and applies
 * the cancellable flag. Each button dismisses the dialog and calls its own listener method, and
 * every dismissal, by button or by cancelling, also reaches the listener's onDismiss.
 */
package ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.misc.DeviceUtils
import app.misc.DisplayUtils
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R

/**
 * A generic dialog with two buttons: Two choices are allowed
 */
class TwoChoicesDialog2() : BaseDialogFragment() {

    companion object factory {
        /**
         * Ids left at 0 become null text through resolveString, so the parts that are not given
         * show empty; the listener is attached here but, unlike the arguments, it is kept only in
         * memory.
         */
        fun newInstanceFromResources(context: Context, @StringRes title: Int = 0, @StringRes description: Int = 0, @StringRes firstButtonText: Int = 0, @StringRes secondButtonText: Int = 0, cancellable: Boolean = false, isVertical: Boolean = false, @ColorRes assignedColorPositiveButton: Int = R.color.accent_button_tint, @DrawableRes icon: Int = 0, listener: TwoChoicesListener? = null): TwoChoicesDialog2 {
            return TwoChoicesDialog2().apply {
                arguments = bundleOf(_ARGUMENT_TITLE to resolveString(title, context),
                        _ARGUMENT_DESCRIPTION to resolveString(description, context),
                        _ARGUMENT_FIRST_BUTTON_TEXT to resolveString(firstButtonText, context),
                        _ARGUMENT_SECOND_BUTTON_TEXT to resolveString(secondButtonText, context),
                        _ARGUMENT_CANCELLABLE to cancellable,
                        _ARGUMENT_ORIENTATION to isVertical,
                        _ARGUMENT_SECONDARY_BUTTON_COLOR to assignedColorPositiveButton,
                        _ARGUMENT_ICON to icon)

                setListener(listener)
            }
        }
        /**
         * Takes ready-made strings and stores no icon, so onViewCreated reads icon id 0 and does
         * not show an icon.
         */
        fun newInstance(title: String?, description: String?, firstButtonText: String?, secondButtonText: String?, cancellable: Boolean = false, isVertical: Boolean = false, @ColorRes assignedColorPositiveButton: Int = R.color.accent_button_tint): TwoChoicesDialog2 {
            return TwoChoicesDialog2().apply {
                arguments = bundleOf(_ARGUMENT_TITLE to title,
                        _ARGUMENT_DESCRIPTION to description,
                        _ARGUMENT_FIRST_BUTTON_TEXT to firstButtonText,
                        _ARGUMENT_SECOND_BUTTON_TEXT to secondButtonText,
                        _ARGUMENT_CANCELLABLE to cancellable,
                        _ARGUMENT_ORIENTATION to isVertical,
                        _ARGUMENT_SECONDARY_BUTTON_COLOR to assignedColorPositiveButton)
            }
        }

        private const val _ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val _ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        private const val _ARGUMENT_FIRST_BUTTON_TEXT = "ARGUMENT_FIRST_TEXT"
        private const val _ARGUMENT_SECOND_BUTTON_TEXT = "ARGUMENT_SECOND_TEXT"
        private const val _ARGUMENT_CANCELLABLE = "ARGUMENT_CANCELLABLE"
        private const val _ARGUMENT_ORIENTATION = "ARGUMENT_IS_VERTICAL"
        /**
         * The colour stored under this key is the one passed as assignedColorPositiveButton, and
         * onViewCreated uses it to tint the second button.
         */
        private const val _ARGUMENT_SECONDARY_BUTTON_COLOR = "ARGUMENT_COLOR_OF_POSITIVE_BUTTON"
        private const val _ARGUMENT_ICON = "ARGUMENT_ICON_DRAWABLE"
    }

    private var listener: TwoChoicesListener? = null

    /**
     * All three methods have empty defaults, so a listener overrides only the events it needs.
     */
    interface TwoChoicesListener {
        fun onFirstClick() {}
        fun onSecondClick() {}
        fun onDismiss() {}
    }

    /**
     * The title string serves as the dialog name and is null when no title was resolved.
     */
    override fun getDialogName(): String? = arguments?.getString(_ARGUMENT_TITLE)

    //CONFIGURATION
    override fun onStart() {
        val displayMetrics = DisplayUtils.getDisplayMetrics(requireActivity())
        val dialogWindow = dialog?.window?.attributes
        // Phones get 94% of the display width here, so 1080 px becomes 1015 px after toInt;
        // tablets get 60%.
        dialogWindow?.width = (displayMetrics.widthPixels * if (DeviceUtils.isTablet(resources)) 0.6f else 0.94f).toInt()
        dialogWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = dialogWindow as WindowManager.LayoutParams

        // The default true applies only when the arguments exist but lack the key. Both factories
        // always store the flag. Null arguments give null, which skips the let block and ends in
        // setCancelable(false).
        val enabledRemoving = arguments?.getBoolean(_ARGUMENT_CANCELLABLE, true)
        enabledRemoving?.let {
            dialog?.setCancelable(it)
            super.onStart()
            return
        }
        dialog?.setCancelable(false)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireView().findViewById<TextView>(ViewIds.title)
        title.text = arguments?.getString(_ARGUMENT_TITLE)
        val description = requireView().findViewById<TextView>(ViewIds.description)
        description.text = arguments?.getString(_ARGUMENT_DESCRIPTION)

        val firstButton = requireView().findViewById<Button>(ViewIds.firstButton)
        firstButton.text = requireArguments().getString(_ARGUMENT_FIRST_BUTTON_TEXT)
        firstButton.run {
            setOnClickListener { onFirstButtonPressed() }
        }

        val secondButton = requireView().findViewById<Button>(ViewIds.secondButton)
        secondButton.text = requireArguments().getString(_ARGUMENT_SECOND_BUTTON_TEXT)
        secondButton.run {
            setOnClickListener { onSecondButtonPressed() }
        }

        // Falls back to the accent tint when the arguments are null; the value is a colour
        // resource id, which is turned into a ColorStateList for the button background.
        val color = arguments?.getInt(_ARGUMENT_SECONDARY_BUTTON_COLOR, R.color.accent_button_tint) ?: R.color.accent_button_tint
        secondButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), color)

        // Icon id 0, which getInt returns when no icon was stored, leaves the icon view untouched,
        // so it keeps the visibility the layout gives it.
        val iconId = arguments?.getInt(_ARGUMENT_ICON)
        iconId?.let {
            if (iconId != 0) {
                val icon = requireView().findViewById<ImageView>(ViewIds.icon)
                icon.setImageResource(iconId)
                icon.visibility = View.VISIBLE
            }
        }
    }

    //BUTTON EVENTS
    private fun onFirstButtonPressed() { dismiss(); listener?.onFirstClick() }
    /**
     * In both handlers, dismiss() also leads to onDismiss below, so one press gives the listener
     * both the click callback and onDismiss.
     */
    private fun onSecondButtonPressed() { dismiss(); listener?.onSecondClick() }

    //LIFECYCLE EVENTS
    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every way the dialog closes, button or cancel, after the base class has handled
        // the dismissal.
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A true orientation flag selects the vertical layout; both layouts have to provide the
        // view ids that onViewCreated looks up.
        val layout = if (arguments?.getBoolean(_ARGUMENT_ORIENTATION, false) == true) R.layout.dialog_two_choices_vertical else R.layout.dialog_two_choices
        return inflater.inflate(layout, container, false)
    }

    //LISTENERS
    fun setListener(listener: TwoChoicesListener?) { this.listener = listener }
}
