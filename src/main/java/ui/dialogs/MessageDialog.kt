/*
 * Shows a title, description and action button, plus an optional cancel button, all from string
 * resource ids that newInstance stores in fragment arguments. onCreateView creates the view
 * binding, onViewCreated fills it from the arguments, and onDestroyView releases it, so
 * requireBinding is valid only between those calls. onResume sets cancelability from the same
 * arguments, and each button click dismisses the dialog and then calls the ActionListener given to
 * setListener.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.ui.binding.SingleActionDialogBinding
import eu.interrail.tortevia.R

class MessageDialog : BaseWidthDialog() {

    private var binding: SingleActionDialogBinding? = null

    private var listener: ActionListener? = null

    /**
     * Reapplies cancelability after BaseWidthDialog forced it to true; a missing argument means
     * cancelable, though newInstance stores false unless told otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (arguments?.getBoolean(ARGUMENT_CANCELABLE, true) == true) {
            dialog?.setCancelable(true)
        } else {
            dialog?.setCancelable(false)
        }
    }

    /**
     * Resource ids of 0 are skipped, so the layout's own text stays in those views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            getInt(ARGUMENT_TITLE)
                .takeIf { it != 0 }
                ?.let {
                    requireBinding().title.setText(it)
                }

            getInt(ARGUMENT_DESCRIPTION)
                .takeIf { it != 0 }
                ?.let {
                    requireBinding().description.setText(it)
                }

            getInt(ARGUMENT_ACTION_TEXT)
                .takeIf { it != 0 }
                ?.let {
                    requireBinding().actionButton.setText(it)
                }

            requireBinding().actionButton.setOnClickListener { handleAction() }

            // When not cancelable the cancel button gets no click handler and is hidden, leaving
            // the action button as the only way to close the dialog.
            val cancelable = getBoolean(ARGUMENT_CANCELABLE, true)
            if (cancelable) {
                getInt(ARGUMENT_CANCEL_TEXT)
                    .takeIf { it != 0 }
                    ?.let {
                        requireBinding().cancelButton.setText(it)
                    }
                requireBinding().cancelButton.setOnClickListener { handleDismiss() }
            }

            requireBinding().cancelButton.visibility = if (cancelable) View.VISIBLE else View.GONE
        }
    }

    /**
     * The resolved title text is the logged name; with no title or no attached context the start
     * log is skipped.
     */
    override fun getDialogName(): String? =
        arguments?.getInt(ARGUMENT_TITLE)?.takeIf { it != 0 }?.let { context?.getString(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SingleActionDialogBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * Clearing the binding here means any requireBinding call after the view is destroyed throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Dismisses first, then notifies; onAction defaults to doing nothing, while onDismiss has no
     * default and must be implemented.
     */
    private fun handleAction() {
        dismiss()
        listener?.onAction()
    }

    private fun handleDismiss() {
        dismiss()
        listener?.onDismiss()
    }

    private fun requireBinding(): SingleActionDialogBinding = binding!!

    interface ActionListener {
        fun onAction() {}

        fun onDismiss()
    }

    companion object {
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        private const val ARGUMENT_CANCELABLE = "ARGUMENT_CANCELABLE"
        private const val ARGUMENT_ACTION_TEXT = "ARGUMENT_ACTION_TEXT"
        private const val ARGUMENT_CANCEL_TEXT = "ARGUMENT_CANCEL_TEXT"

        /**
         * cancelable defaults to false, so callers must opt in to get a cancel button and outside
         * dismissal.
         */
        fun newInstance(
            @StringRes title: Int,
            @StringRes description: Int,
            @StringRes actionText: Int,
            @StringRes cancelText: Int?,
            cancelable: Boolean = false
        ): MessageDialog = MessageDialog().apply {
            setArguments(
                bundleOf(
                    ARGUMENT_TITLE to title,
                    ARGUMENT_DESCRIPTION to description,
                    ARGUMENT_ACTION_TEXT to actionText,
                    ARGUMENT_CANCEL_TEXT to cancelText,
                    ARGUMENT_CANCELABLE to cancelable
                )
            )
        }

        /**
         * Offline error with a single action button and no cancel option.
         */
        fun newOfflineErrorInstance() = newInstance(
            title = R.string.general_error_activation_offline_title,
            description = R.string.general_error_activation_offline_text,
            actionText = R.string.general_error_activation_gotit,
            cancelText = null,
            cancelable = false
        )
    }

}
