/*
 * Bottom sheet with a single switch for one boolean search filter. create reads the chosen filter
 * from SearchOptions, decides whether the switch may be changed, and stores everything as a
 * Serializable ToggleOptionsData in the fragment arguments. Once the view exists, bindOptions
 * reads those arguments back into the layout. The update button hands the switch state to the
 * listener set through setListener and then closes the sheet. The binding lives only between
 * onCreateView and onDestroyView.
 */
package app.options.sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.searchoptions.SearchOptions
import app.ui.binding.DialogToggleOptionsBinding
import eu.interrail.tortevia.R
import ui.dialogs.BaseBottomSheetDialog
import java.io.Serializable

class ToggleOptionsSheet : BaseBottomSheetDialog() {

    companion object {
        fun create(searchOptions: SearchOptions, optionType: OptionType): ToggleOptionsSheet {
            var infoTextResId: Int? = null
            val isEnabled: Boolean
            val option: SearchOptions.BooleanFilterOption = when (optionType) {
                OptionType.HIGH_SPEED_TRAINS -> {
                    isEnabled = true
                    searchOptions.highSpeedTrains
                }
                OptionType.NIGHT_TRAINS -> {
                    isEnabled = true
                    searchOptions.nightTrains
                }
                OptionType.PASS_NETWORK_ONLY -> {
                    isEnabled = true
                    searchOptions.passNetworkOnly
                }
                // The no-seat-reservations switch is locked while night trains are on, and an
                // explanatory text is attached. For example, nightTrains.value true gives
                // isEnabled false plus the night-train info text.
                OptionType.NO_SEAT_RESERVATIONS -> {
                    val noNightTrains = !searchOptions.nightTrains.value
                    isEnabled = noNightTrains
                    if (!noNightTrains) {
                        infoTextResId =
                            R.string.planner_options_noseatreservations_exceptions_nighttrain
                    }
                    searchOptions.noSeatReservations
                }
            }

            // The title comes from the option type, and the switch label comes from the filter
            // option's own resource.
            val data = ToggleOptionsData(
                option.value,
                optionType.getKey(),
                option.resId,
                infoTextResId,
                isEnabled
            )
            return ToggleOptionsSheet().apply {
                arguments = bundleOf("TOGGLE_OPTIONS_DATA" to data)
            }
        }
    }

    enum class OptionType {
        NO_SEAT_RESERVATIONS, PASS_NETWORK_ONLY, NIGHT_TRAINS, HIGH_SPEED_TRAINS;

        @StringRes
        fun getKey(): Int {
            return when (this) {
                NO_SEAT_RESERVATIONS -> R.string.planner_options_noseatreservations
                PASS_NETWORK_ONLY -> R.string.planner_options_passnetworkonly
                NIGHT_TRAINS -> R.string.planner_options_traintypes_night
                HIGH_SPEED_TRAINS -> R.string.planner_options_traintypes_highspeed
            }
        }
    }

    /**
     * Serializable so it can travel in the arguments bundle and be read again after the fragment
     * is recreated.
     */
    data class ToggleOptionsData(
        val value: Boolean,
        @StringRes val titleResId: Int,
        @StringRes val optionsResId: Int,
        @StringRes val infoText: Int?,
        val isEnabled: Boolean,
    ) : Serializable

    interface ToggleOptionsListener {
        fun onValueChanged(value: Boolean)
    }

    private var _binding: DialogToggleOptionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    val binding: DialogToggleOptionsBinding
        get() = _binding!!
    private var listener: ToggleOptionsListener? = null

    private fun bindOptions() {
        // The key must match the one written in create; data that is missing or of another type
        // throws InternalError.
        val options =
            requireArguments().getSerializable("TOGGLE_OPTIONS_DATA") as? ToggleOptionsData
                ?: throw InternalError()
        binding.apply {
            updateButton.setOnClickListener {
                applyChanges()
            }
            switchNavItem.checkedChangeListener
            dialogFeedbackClose.setOnClickListener {
                dismiss()
            }
            dialogOptionsTitle.setText(options.titleResId)
            switchNavItem.setTitleTextRes(options.optionsResId)
            switchNavItem.isChecked = options.value
            // With no info text the block is hidden, and 0 is passed in place of a resource.
            feedbackBlock.isVisible = options.infoText != null
            feedbackBlock.setTextHolder(options.infoText ?: 0)
            switchNavItem.isEnabled = options.isEnabled
        }
    }

    /**
     * Without a listener the choice is dropped, and the sheet still closes.
     */
    private fun applyChanges() {
        listener?.onValueChanged(binding.switchNavItem.isChecked)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindOptions()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before the fragment's
        // own attach handling.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @StyleRes
    override fun getTheme(): Int = R.style.BottomSheetDialogFragmentTheme

    override val dialogName: String = "ToggleOptionsBottomSheetDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogToggleOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding lets the view hierarchy be released while the fragment object itself
     * stays alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setListener(listener: ToggleOptionsListener?) {
        this.listener = listener
    }
}
