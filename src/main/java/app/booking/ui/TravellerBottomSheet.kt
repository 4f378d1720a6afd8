/*
 * Bottom sheet that shows one traveller's details through data binding. newInstance puts the
 * traveller in the arguments, onCreate reads it back, onCreateView inflates the binding, and
 * onViewCreated hands the traveller to the binding. That lifecycle order makes sure both lateinit
 * fields are set before they are used.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.TravellerBottomSheetBinding
import ui.dialogs.BaseBottomSheetDialog
import nl.obrorex.eurail.data.source.booking.Traveller

class TravellerBottomSheet : BaseBottomSheetDialog() {

    private val logTag = "TravellerBottomSheet"

    private fun onDismissClick(view: View) {
        dismiss()
    }

    lateinit var binding: TravellerBottomSheetBinding
    lateinit var traveller: Traveller

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(traveller)
        // Tapping the icon closes the sheet.
        binding.iconImage.setOnClickListener(::onDismissClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the sheet was built without newInstance, since the traveller can only come
        // from the arguments.
        if (arguments == null || !requireArguments().containsKey(TAG_TRAVELLER)) {
            throw IllegalStateException(
                "Invalid instance of ${TravellerBottomSheet::class.java.name} created. Use newInstance"
            )
        }
        traveller = requireArguments().getParcelable<Traveller>(TAG_TRAVELLER)!!
    }

    override val dialogName: String get() = logTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to container. The dialog adds the root view itself.
        binding = TravellerBottomSheetBinding
            .inflate(inflater, container, false)
        return binding.root

    }

    companion object {

        const val TAG_TRAVELLER = "traveller"

        fun newInstance(traveller: Traveller) = TravellerBottomSheet().apply {
            arguments = bundleOf(
                TAG_TRAVELLER to traveller
            )
        }
    }

}
