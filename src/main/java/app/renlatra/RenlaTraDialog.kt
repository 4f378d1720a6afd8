/*
 * A dialog fragment that lets the user name a copy of a trip and confirm it, drawing its state
 * from DuplicateTripViewModel. The view model is obtained from the activity's ViewModelProvider,
 * so it is shared with the hosting activity and outlives this dialog. onActivityCreated wires the
 * close button, the name input and the save button, fetches the view model and starts observing.
 * onStart then sizes the window and the trip list from the ARG_ITEMS_COUNT argument. Text edits go
 * to setTripName, the save button to duplicateTrip, and a dismissal goes back as a Dismiss event
 * via emitDismiss.
 */
package app.renlatra

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.misc.DeviceUtils
import app.misc.DisplayUtils
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.ext.addTextChangedCallback
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import dagger.android.support.DaggerDialogFragment

class RenlaTraDialog : DaggerDialogFragment() {

    private lateinit var viewModel: DuplicateTripViewModel

    @Inject
    lateinit var viewModelFactory: DuplicateTripViewModelFactory

    // Looks up a view in the dialog's content view
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    private fun showTitleText(text: String?) {
        findViewById<TextView>(ViewIds.titleText).apply {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    private fun showDescriptionText(text: String?) {
        findViewById<TextView>(ViewIds.descriptionText).apply {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * Shows at most three items. Each dimension is truncated to whole pixels before scaling. With
     * 40px content height, 8px content padding, 4px item margin and 6px list padding, five items
     * give 3×56 + 12 + 3×8 = 204px. Zero items leave only the 12px of list padding.
     */
    private fun calculateListHeight(itemsCount: Int): Int {
        val maxItems = if (itemsCount >= 3) 3f else itemsCount.toFloat()

        val recyclerPadding = (resources.getDimension(R.dimen.recycleview_padding_triplist).toInt() * 2).toFloat()
        val itemMargin = (resources.getDimension(R.dimen.margin_item_create_trip_item).toInt() * 2).toFloat()
        val itemMinContentHeight = (resources.getDimension(R.dimen.minheight_content_create_trip_item).toInt()
                + resources.getDimension(R.dimen.content_padding_trip_item).toInt() * 2).toFloat()

        val maxListHeight = (itemMinContentHeight * maxItems).toInt() + recyclerPadding.toInt() +
                (itemMargin * maxItems).toInt()

        return maxListHeight
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        viewModel.duplicateTrip()
    }

    private fun observeViewModel() {
        with(viewModel) {

            // Observing with viewLifecycleOwner ties each observer to the dialog's view, so
            // updates stop once the view is destroyed.
            isSaving.observe(viewLifecycleOwner) { onLoadingChanged(it) }
            canSave.observe(viewLifecycleOwner) { onSaveEnabledChanged(it) }

            tripTitle.observe(viewLifecycleOwner, Observer { onTripNameUpdated(it) })

            title.observe(viewLifecycleOwner,Observer { showTitleText(it) })
            subtitle.observe(viewLifecycleOwner,Observer { showDescriptionText(it) })
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        findViewById<LoadingIndicator>(ViewIds.loadingIndicator).setLoaderEnabled(loading)
    }

    private fun onSaveEnabledChanged(enabled: Boolean) {
        val button = findViewById<Button>(ViewIds.saveTripBtn)
        if (enabled) {
            button.setEnabledButtonStyle()
        } else {
            button.setDisabledButtonStyle()
        }
    }

    private fun onTripNameUpdated(name: String?) {
        val input = findViewById<EditText>(ViewIds.tripName)
        input.setText(name)
        // Moves the cursor after the last character of the suggested name.
        input.setSelection(input.text.length)
    }

    override fun onStart() {
        // Sizing dialog
        val displayMetrics = DisplayUtils.getDisplayMetrics(requireActivity()).widthPixels
        // The window is 60% of the screen width on tablets and 94% elsewhere, and its height wraps
        // the content. Assigning the attributes back applies the changed values to the window.
        dialog?.window?.attributes?.apply {
            val maxWidth = if (DeviceUtils.isTablet(resources)) 0.6f else 0.94f
            width = (displayMetrics * maxWidth).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT

            dialog?.window?.attributes = this
        }

        // A missing arguments bundle or key gives 0 trips, which also hides the trips container
        // below.
        val tripCount = arguments?.getInt("ARG_ITEMS_COUNT", 0) ?: 0
        findViewById<RecyclerView>(ViewIds.tripsList).layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                calculateListHeight(tripCount))

        if (tripCount == 0) {
            findViewById<LinearLayout>(ViewIds.tripsContainer).visibility = View.GONE
        }

        super.onStart()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listeners read viewModel only when they fire, so registering them before viewModel
        // is assigned is fine.
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { onCloseClick(it) }

        findViewById<EditText>(ViewIds.tripName).addTextChangedCallback { viewModel.setTripName(it.toString()) }
        findViewById<Button>(ViewIds.saveTripBtn).setOnClickListener { onConfirmClick(it) }

        val factory = viewModelFactory
        // Scoped to the activity, so this dialog and the activity get the same instance.
        viewModel = ViewModelProvider(requireActivity(), factory).get(DuplicateTripViewModel::class.java)

        findViewById<TextView>(ViewIds.dialogTitle).text = getString(R.string.activation_duplicate_title)
        findViewById<TextView>(ViewIds.dialogDescription).text = getString(R.string.activation_duplicate_description)
        findViewById<Button>(ViewIds.saveTripBtn).text = getString(R.string.activation_duplicate_confirm)

        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, hence it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog)
        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Tells the view model the dialog closed by any route, including the close button and a
        // cancel.
        viewModel.emitDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_duplicate_trip, container, false)

    companion object
}
