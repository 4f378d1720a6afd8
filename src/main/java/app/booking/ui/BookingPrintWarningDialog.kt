/*
 * Full-width dialog with a checkbox and a confirm button. On confirm it reports the checkbox state
 * to the listener given through setListener, then dismisses itself. The listener lives only in a
 * field of this instance.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.FragmentBookingPrintWarningBinding
import ui.dialogs.BaseDialogFragment

class BookingPrintWarningDialog : BaseDialogFragment() {

    private val screenName = "BookingPrintWarningDialogFragment"

    private var listener: PrintWarningListener? = null

    private var _binding: FragmentBookingPrintWarningBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingPrintWarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.confirmButton.setOnClickListener {
            // With no listener, the tap only dismisses the dialog; isChecked is passed on as
            // dontShow.
            listener?.onConfirm(binding.checkbox.isChecked)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. The width matches the parent
        // and the height wraps the content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getDialogName(): String = screenName

    fun setListener(listener: PrintWarningListener?) {
        this.listener = listener
    }

    companion object BookingPrintWarningFactory {
        fun newInstance(): BookingPrintWarningDialog {
            return BookingPrintWarningDialog()
        }
    }

    interface PrintWarningListener {
        fun onConfirm(dontShow: Boolean)
    }
}
