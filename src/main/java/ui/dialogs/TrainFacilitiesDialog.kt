/*
 * Shows a list of train facilities built from a map of facility codes to text passed in the
 * fragment arguments. newInstance stores the map, onCreate reads it back, and onViewCreated wires
 * the close button and then adds one inflated row per entry in the map's own order. Each row gets
 * an icon from iconForAttribute, and a few codes use string resources in place of the map's text.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import eu.interrail.tortevia.R.id as ViewIds
import app.trip.rules.iconForAttribute
import eu.interrail.tortevia.R
import java.util.LinkedHashMap

class TrainFacilitiesDialog : BaseWidthDialog() {

    /**
     * Set in onCreate from the arguments; its key order decides the row order.
     */
    private lateinit var sortedAttributes: Map<String, String>
    private lateinit var attributeCodes: List<String>

    override fun getDialogName(): String? = title

    private val title = "TrainFacilitiesDialog"

    private fun populateFacilities() {
        // Codes that are not shown with their attribute text
        val ignoredListSet = setOf("RO", "97", "BW", "1 ", "2 ")
        // Copied to a list so the index of the last row can be compared with lastIndex.
        attributeCodes = sortedAttributes.keys.toList()

        attributeCodes.forEachIndexed { index, it ->
            val inflateLayout = layoutInflater.inflate(R.layout.train_facilities_item, null)
            // Matching is exact, so "1 " with its trailing space uses the first-class string, but
            // "1" would use the map's text.
            if (it !in ignoredListSet) {
                inflateLayout.findViewById<TextView>(ViewIds.facilityName).text = sortedAttributes[it]
            } else {
                when (it) {
                    "RO" -> inflateLayout.findViewById<TextView>(ViewIds.facilityName).setText(R.string.details_result_train_services_wheelchair)
                    "BW" -> inflateLayout.findViewById<TextView>(ViewIds.facilityName).setText(R.string.details_result_train_services_bar)
                    "1 " -> inflateLayout.findViewById<TextView>(ViewIds.facilityName).setText(R.string.details_result_train_services_firstclass)
                    "2 " -> inflateLayout.findViewById<TextView>(ViewIds.facilityName).setText(R.string.details_result_train_services_secondclass)
                }
            }
            // Only the last row's divider is made transparent. With three entries, that is index
            // 2.
            if (index == attributeCodes.lastIndex) inflateLayout.findViewById<View>(ViewIds.facilityDivider).setBackgroundColor(ContextCompat.getColor(inflateLayout.context, android.R.color.transparent))
            // Every row gets an icon, whether its text came from the map or from a resource.
            inflateLayout.findViewById<ImageView>(ViewIds.facilityIcon).setImageResource(iconForAttribute(it))
            requireView().findViewById<LinearLayout>(ViewIds.facilitiesContainer).addView(inflateLayout)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener(::onCloseClicked)
        populateFacilities()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked. If there are no arguments, the dialog dismisses and the map is
        // never assigned.
        if (arguments != null) sortedAttributes = requireArguments().getSerializable(ARG_ATTRIBUTES) as Map<String, String>
        else {
            dismiss()
        }
    }

    companion object {
        private const val ARG_ATTRIBUTES = "ARG_ATTRIBUTES"

        @JvmStatic
        fun newInstance(sortedAttributes: LinkedHashMap<String, String>): TrainFacilitiesDialog {
            return TrainFacilitiesDialog().apply {
                arguments = bundleOf(TrainFacilitiesDialog.ARG_ATTRIBUTES to sortedAttributes)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.train_facilities_dialog, container, false)
    }
}
