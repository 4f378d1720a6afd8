/*
 * Bottom sheet for picking a minimum transfer time from a list. create turns the current minimum
 * change into a position within MinChangeFormatter.minChangeOptions. It packs that position, the
 * row titles and the default position into TransferOptionsData. bindArguments builds a
 * TransferTimeAdapter over that same object. Row taps and resets in the adapter therefore change
 * the data that applyChanges later reports to the listener.
 */
package app.options.sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import app.searchoptions.MinChangeFormatter
import app.ui.binding.TravelTimeOptionsDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.interrail.tortevia.R
import ui.dialogs.BaseBottomSheetDialog
import java.io.Serializable

class TransferTimeOptionsSheet : BaseBottomSheetDialog() {

    companion object {
        fun create(
            items: List<String>,
            selectedMinChange: Int,
            defaultIndex: Int
        ): TransferTimeOptionsSheet {
            // indexOf returns -1 when the value is not one of the options, and then no row starts
            // checked. The position is read against items, so both lists are indexed alike.
            val selectedTransferTimeIndex =
                MinChangeFormatter.minChangeOptions.indexOf(selectedMinChange)
            return TransferTimeOptionsSheet().apply {
                arguments = bundleOf(
                    "TRANSFER_OPTIONS_DATA" to TransferOptionsData(
                        items,
                        selectedTransferTimeIndex,
                        defaultIndex
                    )
                )
            }
        }
    }

    data class TransferOptionsData(
        val items: List<String>,
        var selectedTransferTimeIndex: Int,
        val defaultIndex: Int,
    ) : Serializable

    interface TransferTimeListener {
        /**
         * Receives a position in the list, not a number of minutes.
         */
        fun onTransferTimeSelected(selectedTransferTimeIndex: Int)
    }

    private var _binding: TravelTimeOptionsDialogBinding? = null
    val binding: TravelTimeOptionsDialogBinding
        get() = _binding!!
    private var listener: TransferTimeListener? = null

    /**
     * Set in bindArguments, which runs from onViewCreated; applyChanges reads it, so it works only
     * after the view is built.
     */
    lateinit var customAdapter: TransferTimeAdapter

    private fun bindArguments() {
        val data = requireArguments().getSerializable("TRANSFER_OPTIONS_DATA") as? TransferOptionsData
            ?: throw InternalError()
        customAdapter = TransferTimeAdapter(data)

        binding.apply {
            updateButton.setOnClickListener {
                applyChanges()
            }
            travelTimeRecyclerView.adapter = customAdapter
            dialogFeedbackClose.setOnClickListener {
                dismiss()
            }
            customAdapter.submitItems()

            // Reset changes only the on-screen selection; nothing reaches the listener until the
            // update button is pressed.
            dialogOptionsReset.setOnClickListener {
                customAdapter.resetSelection()
            }
        }
    }

    private fun applyChanges() {
        // Reports the index as it stands now, which can be -1 if no row was ever selected.
        listener?.onTransferTimeSelected(customAdapter.sheetData.selectedTransferTimeIndex)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindArguments()
        // The list is taller than the collapsed sheet: opened expanded, the update button shows.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @StyleRes
    override fun getTheme(): Int = R.style.BottomSheetDialogFragmentTheme

    override val dialogName: String = "TransferTimeOptionsBottomSheetDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TravelTimeOptionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setListener(listener: TransferTimeListener?) {
        this.listener = listener
    }
}
