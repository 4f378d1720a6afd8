/*
 * Keeps the search options being edited as one LiveData value and turns each new value into the
 * rows of an options list. setPlannerMode must run first: it sets the lateinit search type and
 * seeds the options. items maps each options value through buildItems, which reads that type. Row
 * clicks either edit the options through mutateValue or post one-shot actions such as Back or
 * ChangeTransferTime. applyOptions tracks the current choices and then posts them in
 * UpdateOptions.
 */
package app.searchoptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import app.analytics.AnalyticsTracker
import app.analytics.SearchParams
import app.config.BuildEnvironment
import app.factory.UserLoginPreference
import app.planner.items.AddViaEmptyItem
import app.planner.items.EnteredViaStationItem
import app.planner.items.LayoutType
import app.planner.items.NavOptionItem
import app.planner.items.OptionsItemType
import app.resources.AppConfig
import nl.obrorex.eurail.data.source.models.Station
import app.ui.SingleLiveEvent
import app.ui.ext.mutate as mutateValue
import app.ui.orFalse
import eu.interrail.tortevia.R
import kotlin.math.max
import nav.NavHeaderItem
import ui.itemlist.AdapterItem

class SearchOptionsViewModel(
        private val searchFilterOptionsUsecase: MinChangeFormatter,
        private val analyticsService: AnalyticsTracker,
        private val userLoginPreference: UserLoginPreference
) : ViewModel() {

    /**
     * Reading this before setPlannerMode assigns it throws, as with any unset lateinit property,
     * and buildItems reads it on every rebuild.
     */
    lateinit var optionsSearchType: SearchType

    /**
     * UpdateOptions carries the final options. ChangeTransferTime carries the index to preselect
     * and the formatted labels to choose from.
     */
    sealed class SearchAction {

        data class UpdateOptions(val options: SearchOptions) : SearchAction()

        data class ChangeTransferTime(val selectedItem: Int, val allItems: List<String>) : SearchAction()

        object Back : SearchAction()

        object Close : SearchAction()

    }

    val actions = SingleLiveEvent<SearchAction>()

    private val options = MutableLiveData<SearchOptions>()

    val items: ItemsSource = createItemsSource(actions)

    /**
     * Does nothing while no options are set; otherwise tracking runs before UpdateOptions is
     * posted.
     */
    fun applyOptions() {
        options.value?.let {
            trackOptionsUpdate(it)
            actions.value = SearchAction.UpdateOptions(it)
        }
    }

    /**
     * Sections come in a fixed order: via station, pass switches (signed-out only), train types,
     * changes mode, transfer time, transport types, facilities. Station, changes and transfer time
     * appear only in PLANNER mode. Each section is empty while options is null, except the station
     * section, which then shows the add-via row.
     */
    fun buildItems(): List<AdapterItem> =
            (if (optionsSearchType == SearchType.PLANNER) {
                buildStationItems()
            } else emptyList<AdapterItem>()) +
                    (if (!isLoggedIn()) buildPassItems() else emptyList<AdapterItem>()) +
                            buildTrainTypeItems() +
                            (if (optionsSearchType == SearchType.PLANNER) buildPlannerItems() else emptyList<AdapterItem>()) +
                                    (if (optionsSearchType == SearchType.PLANNER) buildTransferTimeItems() else emptyList<AdapterItem>()) +
                                            buildTransportTypeItems() +
                                            buildFacilitiesItems()

    fun isLoggedIn(): Boolean {
        return userLoginPreference.getCachedSignedIn().orFalse()
    }

    fun setNewStation(newStation: Station) {
        options.mutateValue { railPass = newStation }
    }

    /**
     * i is an index into minChangeOptions, and an index outside it falls back to 0, so i = -1
     * stores 0. The options are edited only when the value differs, so picking the current time
     * again changes nothing.
     */
    fun setTransferTime(i: Int) {
        val newValue = MinChangeFormatter.minChangeOptions.getOrNull(i) ?: 0
        if (options.value != null && options.value!!.getMinChange() != newValue) {
            options.mutateValue { setMinChange(newValue) }
        }
    }

    fun clearVia() {
        options.mutateValue { reset() }
    }

    /**
     * The type is set before the options because assigning the options can trigger a rebuild, and
     * buildItems reads optionsSearchType.
     */
    fun setPlannerMode(isPlanner: Boolean, newOptions: SearchOptions?) {
        optionsSearchType = if (isPlanner) SearchType.PLANNER else SearchType.STATION
        // Options are seeded only while none are set, so a later call keeps the
        // options the user is editing.
        if (options.value == null) {
            options.value = newOptions ?: SearchOptions()
        }
    }

    private fun buildPlannerItems(): MutableList<AdapterItem> {
        val items = mutableListOf<AdapterItem>()

        if (options.value == null) {
            return items
        }

        items.add(NavHeaderItem(R.string.planner_options_changes))
        // There is one radio row per ChangesMode constant. The row that matches the current mode
        // is selected, and clicking it again does nothing.
        SearchOptions.ChangesMode.values().forEach {
            val isSelected = it == options.value!!.changes
            items.add(
                    NavOptionItem(
                            text = it.resInt,
                            type = OptionsItemType.SelectItem(LayoutType.RADIO, isSelected),
                            enabled = true,
                            onClick = {
                                if (!isSelected) {
                                    options.mutateValue { changes = it }
                                }
                            }
                    )
            )
        }
        return items
    }

    private fun buildFacilitiesItems(): MutableList<AdapterItem> {
        val items = mutableListOf<AdapterItem>()

        if (options.value == null) {
            return items
        }

        items.add(NavHeaderItem(R.string.planner_options_facilities))
        options.value!!.facilities.facilityList.forEach {
            items.add(
                    NavOptionItem(
                            text = it.resId,
                            type = OptionsItemType.SelectItem(LayoutType.CHECKBOX, it.value),
                            enabled = true,
                            onClick = {
                                options.mutateValue { it.value = !it.value }
                            }
                    )
            )
        }
        return items
    }

    private fun buildTrainTypeItems(): MutableList<AdapterItem> {
        val items = mutableListOf<AdapterItem>()

        if (options.value == null) {
            return items
        }

        items.add(NavHeaderItem(R.string.planner_options_traintypes))
        // High-speed trains needs the train transport type on. Night trains also needs
        // no-seat-reservations off.
        listOf(options.value!!.highSpeedTrains, options.value!!.nightTrains).forEach {
            // For example, with trainOption true and noSeatReservations true, high-speed stays
            // enabled but night trains is disabled.
            val shouldSwitchBeDisabled = when {
                it === options.value!!.highSpeedTrains -> options.value!!.transportTypes.trainOption.value
                else -> !options.value!!.noSeatReservations.value && options.value!!.transportTypes.trainOption.value
            }.not()

            // A train type that can no longer be chosen is switched off
            val isChecked = if (shouldSwitchBeDisabled && it.value) {
                // The switch-off is written back into the options during the build. The row shows
                // false at once rather than reading the stored value.
                options.mutateValue { it.value = false }
                false
            } else {
                it.value
            }

            items.add(
                    NavOptionItem(
                            text = it.resId,
                            type = OptionsItemType.SelectItem(LayoutType.SWITCH, isChecked),
                            enabled = !shouldSwitchBeDisabled,
                            onClick = {
                                options.mutateValue { it.value = !it.value }
                            }
                    )
            )
        }
        return items
    }

    private fun buildTransferTimeItems(): MutableList<AdapterItem> {
        val value = options.value ?: return mutableListOf()
        val currentText = searchFilterOptionsUsecase.formatMinChange(value.getMinChange())
        val items = MinChangeFormatter.minChangeOptions
        // indexOf gives -1 when the stored minutes are not in minChangeOptions. max turns that
        // into 0, so the picker then preselects the first entry.
        val selectedItem = max(0, items.indexOf(value.getMinChange()))
        // Labels keep the order of minChangeOptions, so a picked index maps back to the value that
        // setTransferTime looks up.
        val allItems = items.map { searchFilterOptionsUsecase.formatMinChange(it) }

        val item = NavOptionItem(
                text = R.string.planner_options_transfertime_text,
                type = OptionsItemType.ChevronSummary(currentText),
                onClick = {
                    actions.value = SearchAction.ChangeTransferTime(selectedItem, allItems)
                }
        )
        return mutableListOf(NavHeaderItem(R.string.planner_options_transfertime_text),
                item)
    }

    private fun buildTransportTypeItems(): MutableList<AdapterItem> {
        val items = mutableListOf<AdapterItem>()

        if (options.value == null) {
            return items
        }

        items.add(NavHeaderItem(R.string.planner_options_transporttype))
        options.value!!.transportTypes.getAllTransportTypes().forEach {
            items.add(
                    NavOptionItem(
                            text = it.resId,
                            type = OptionsItemType.SelectItem(LayoutType.CHECKBOX, it.value),
                            enabled = true,
                            onClick = {
                                options.mutateValue { it.value = !it.value }
                            }
                    )
            )
        }
        return items
    }

    private fun buildPassItems(): MutableList<AdapterItem> {
        val items = mutableListOf<AdapterItem>()

        if (options.value == null) {
            return items
        }

        val passItems = listOf(
                options.value!!.noSeatReservations,
                options.value!!.passNetworkOnly
        )

        items.add(NavHeaderItem(R.string.planner_options_pass))
        passItems.forEach {
            // No-seat-reservations is locked while night trains is on. This mirrors the
            // night-train rule in buildTrainTypeItems.
            val isEnabled = if (it === options.value!!.noSeatReservations) !options.value!!.nightTrains.value else true
            items.add(
                    NavOptionItem(
                            text = it.resId,
                            type = OptionsItemType.SelectItem(LayoutType.SWITCH, it.value),
                            enabled = isEnabled,
                            onClick = {
                                options.mutateValue { it.value = !it.value }
                            }
                    )
            )
        }
        return items
    }

    /**
     * The via station is held in railPass. When it is set, a row shows its name and clearing the
     * row sets railPass to null. Otherwise an empty row posts Back.
     */
    private fun buildStationItems(): MutableList<AdapterItem> {
        val items = mutableListOf<AdapterItem>()

        items.add(
                options.value?.railPass?.let { station ->
                    EnteredViaStationItem(station.displayName) {
                        options.mutateValue { railPass = null }
                    }
                } ?: AddViaEmptyItem { actions.value = SearchAction.Back }
        )
        return items
    }

    abstract class ItemsSource {
        abstract val items: LiveData<List<AdapterItem>>
    }

    private fun createItemsSource(data: LiveData<SearchAction>): ItemsSource =
            object : ItemsSource() {
                // Rows are rebuilt from scratch for each new options value. Their click closures
                // therefore act on the option objects of that value.
                override val items: LiveData<List<AdapterItem>> = Transformations.map(options) {
                    buildItems()
                }
            }

    /**
     * Sends the send event, then one event each for a via station, for every option flagged
     * isChanged, for a restricted changes mode and for a set minimum change time.
     */
    private fun trackOptionsUpdate(options: SearchOptions) {
        trackOption("Options_Update_Send")

        if (options.railPass != null) {
            trackOption("Add_Via_Station")
        }

        options.options.forEach {
            if (it.isChanged) {
                trackOption(it.logEventParam)
            }
        }

        // ANY maps to null, which trackOption skips, so the default mode sends no event.
        trackOption(when (options.changes) {
            SearchOptions.ChangesMode.ANY -> null
            SearchOptions.ChangesMode.ONE_CHANGE_MAX -> "Changes_Max1"
            SearchOptions.ChangesMode.DIRECT_TRAINS -> "Changes_Direct"
        })

        if (options.isMinChangeSet()) {
            trackOption("Change_Transfer_Time")
        }
    }

    /**
     * Outside production builds the parameter gets a prefix, so "Changes_Direct" is sent as
     * "A-Changes_Direct". A null option sends nothing.
     */
    private fun trackOption(option: String?) = option?.let {
        val option =
                if (AppConfig.ENVIRONMENT != BuildEnvironment.PRODUCTION) {
                    "A-$it"
                } else it

        analyticsService.trackEventWithParams("Options_Update", SearchParams.ofValue(option))
    }

    /**
     * PLANNER adds the via-station, changes and transfer-time sections. STATION shows only the
     * shared sections.
     */
    enum class SearchType {
        PLANNER, STATION
    }

}
