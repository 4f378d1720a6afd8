/*
 * Holds the filters of a journey search: boolean options, a rail pass station, a change mode and a
 * minimum change time in seconds, and moves them through a Parcel. Each BooleanFilterOption adds
 * itself to the shared companion list when built. The init block clears that list before the
 * property initializers run, so ownOptions ends up with every option built for this instance,
 * including those inside TransportTypeOptions and FacilityOptions. writeToParcel and the Parcel
 * constructor both walk ownOptions in that order, followed by railPass, the change mode ordinal
 * and minChange, so the two must stay in step.
 */
package app.searchoptions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.options.sheets.ToggleOptionsSheet
import app.ui.ext.toInt
import eu.interrail.tortevia.R
import nl.obrorex.eurail.data.source.models.Station
import java.io.Serializable

/**
 * Distinct options to this class which are a set of boolean filter options.
 *
 * ChangeMode represents explicitly how many changes max may be made during the journey.
 * Min change refers to the minimum time a user may wait in between changes.
 */
class SearchOptions() : Parcelable {
  /**
   * equals and hashCode leave out the current value, so two options with the same resId,
   * logEventParam and defaultValue compare equal even when one has been switched.
   */
  class BooleanFilterOption(
      @param:StringRes val resId: Int,
      val logEventParam: String? = null,
      val defaultValue: Boolean = false
  ) : Serializable {
    /**
     * Starts at the default, so a new option never counts as changed.
     */
    var value: Boolean = defaultValue
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BooleanFilterOption) return false

      if (resId != other.resId) return false
      if (logEventParam != other.logEventParam) return false
      if (defaultValue != other.defaultValue) return false

      return true
    }

    override fun hashCode(): Int {
      var result = resId
      result = 31 * result + (logEventParam?.hashCode() ?: 0)
      result = 31 * result + (if (defaultValue) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "SearchFilterOptionBoolean(resId=$resId, logEventParam=$logEventParam, defaultValue=$defaultValue)"
    }

    val isChanged: Boolean
      get() = value != defaultValue

    /**
     * Registration happens on construction, so any option built anywhere lands in the shared list;
     * this is how ownOptions also collects the nested transport and facility options.
     */
    init {
      allOptions.add(this)
    }
  }

  // Every new instance starts a fresh list of options
  init {
    // This runs before the property initializers below, so afterwards the list holds this
    // instance's fourteen options in declaration order. Building another SearchOptions empties and
    // refills it, so each instance keeps its own snapshot in ownOptions.
    allOptions.clear()
  }

  val noSeatReservations: SearchOptions.BooleanFilterOption =
      BooleanFilterOption(R.string.planner_options_pass_noseatreservations, "Travelling_NoReservations")

  val passNetworkOnly: SearchOptions.BooleanFilterOption =
      BooleanFilterOption(R.string.planner_options_pass_networkonly, "Travelling_PassNetwork")

  val highSpeedTrains: BooleanFilterOption =
      BooleanFilterOption(R.string.planner_options_traintypes_highspeed, "TrainTypes_HighSpeed")

  val nightTrains: BooleanFilterOption =
      BooleanFilterOption(R.string.planner_options_traintypes_night, "TrainTypes_NightTrains")

  /**
   * This is this instance's own list, not the shared companion list.
   */
  val options: MutableList<BooleanFilterOption>
      get() = ownOptions
  /**
   * A non-null station counts as one active filter.
   */
  var railPass: Station? = null
  var changes: ChangesMode = ChangesMode.ANY
  /**
   * Kept in seconds; starts at 300, which isMinChangeSet treats as not set.
   */
  private var minChange = MinChangeFormatter.defaultMinChange
  val transportTypes: TransportTypeOptions = TransportTypeOptions()
  val facilities: FacilityOptions = FacilityOptions()

  // Snapshot of this instance's options, taken once all of them are built
  private val ownOptions: MutableList<BooleanFilterOption> = allOptions.toMutableList()

  /**
   * this() runs first and builds fresh options at their defaults, and the values read afterwards
   * overwrite them.
   */
  constructor(parcel: Parcel) : this() {
    // All boolean values are stored as int, in the order of allOptions
    for (o in ownOptions) {
      // Only a stored 1 reads back as true; any other int gives false.
      o.value =
          ((parcel.readInt()
              == 1))
    }

    railPass = parcel.readParcelable<Station?>(Station::class.java.getClassLoader())
    val mode = parcel.readInt()
    // The stored int is used as an index into the constants, so 2 gives ONE_CHANGE_MAX and a value
    // outside 0..2 throws.
    changes = ChangesMode.values()[mode]

    minChange = parcel.readInt()
  }

  /**
   * Naming the companion CREATOR gives Java callers the static CREATOR field that Parcelable
   * requires.
   */
  companion object CREATOR : Parcelable.Creator<SearchOptions> {
    // Keeps the order of the items written to the Parcel always the same
    val allOptions: MutableList<BooleanFilterOption> = mutableListOf()

    override fun createFromParcel(parcel: Parcel): SearchOptions {
      return SearchOptions(parcel)
    }

    override fun newArray(size: Int): Array<SearchOptions?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Puts every owned option back to its own default, so the transport types return to true while
   * the other options return to false.
   */
  fun reset() {
    for (o in ownOptions) {
      o.value = o.defaultValue
    }
    railPass = null
    changes = ChangesMode.ANY
    minChange = MinChangeFormatter.defaultMinChange
  }

  fun getMinChange(): Int {
    return minChange
  }

  fun setMinChange(minChange: Int) {
    this.minChange = minChange
  }

  /**
   * With the 300-second default, choosing 300 counts as not set and choosing 600 counts as set.
   */
  fun isMinChangeSet(): Boolean {
    return minChange != MinChangeFormatter.defaultMinChange
  }

  /**
   * Other option types are ignored and leave every value unchanged.
   */
  fun setOptionValue(itemType: ToggleOptionsSheet.OptionType, value: Boolean) {
    when (itemType) {
      ToggleOptionsSheet.OptionType.NO_SEAT_RESERVATIONS -> this.noSeatReservations.value =
          value

      ToggleOptionsSheet.OptionType.PASS_NETWORK_ONLY -> this.passNetworkOnly.value =
          value

      ToggleOptionsSheet.OptionType.NIGHT_TRAINS -> this.nightTrains.value = value
      ToggleOptionsSheet.OptionType.HIGH_SPEED_TRAINS -> this.highSpeedTrains.value =
          value

      else -> {}
    }
  }

  /**
   * Counts each option that differs from its default, plus the rail pass, the change mode and the
   * minimum change time. For example, turning the bus off and picking a station gives 2.
   */
  fun countActiveFilters(): Int {
    var activeFilters = 0
    for (o in ownOptions) {
      if (o.value != o.defaultValue) {
        activeFilters++
      }
    }

    if (railPass != null) {
      activeFilters++
    }

    if (changes != ChangesMode.ANY) {
      activeFilters++
    }

    if (isMinChangeSet()) {
      activeFilters++
    }

    return activeFilters
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields go in the same order the Parcel constructor reads them, and booleans go as ints.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    for (o in ownOptions) {
      parcel.writeInt(o.value.toInt())
    }
    parcel.writeParcelable(railPass, flags)

    // Only the ordinal is stored, so reordering the ChangesMode constants would change what
    // parcels already written mean.
    val mode = changes.ordinal
    parcel.writeInt(mode)
    parcel.writeInt(minChange)
  }

  enum class ChangesMode(@StringRes val resInt: Int) {
    ANY(R.string.planner_options_changes_any),
    DIRECT_TRAINS(R.string.planner_options_changes_directtrains),
    ONE_CHANGE_MAX(R.string.planner_options_changes_maxchange),
  }

  /**
   * All four types default to true, so a type counts as an active filter only when the user turns
   * it off.
   */
  class TransportTypeOptions : Serializable {
    val trainOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_transporttype_train, "TransportType_Train_NONE", true)
    val busOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_transporttype_bus, "TransportType_Bus_NONE", true)
    val ferryOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_transporttype_ferry, "TransportType_Ferry_NONE", true)
    val metroTramOption: BooleanFilterOption = BooleanFilterOption(
        R.string.planner_options_transporttype_urban_android,
        "TransportType_MetroTram_NONE",
        true
    )

    /**
     * Holds the same four instances in a fixed order, so changes made through this list show up in
     * ownOptions as well.
     */
    private val transportTypeList: MutableList<BooleanFilterOption> =
        mutableListOf(trainOption, busOption, ferryOption, metroTramOption)

    fun getAllTransportTypes(): MutableList<BooleanFilterOption> {
      return transportTypeList
    }
  }

  /**
   * Only bikeOption is exposed through facilityList. The other five are still built, so they sit
   * in ownOptions, are written to parcels and are counted by countActiveFilters.
   */
  class FacilityOptions : Serializable {
    val bikeOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_facilities_bike, "Facilities_Bike")
    private val sleepingOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_facilities_sleeping)
    private val firstClassOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_facilities_firstClass)
    private val accessibilityOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_facilities_accessibility)
    private val wifiOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_facilities_wifi)
    private val restaurantOption: BooleanFilterOption =
        BooleanFilterOption(R.string.planner_options_facilities_restaurant)

    val facilityList: List<BooleanFilterOption> = listOf(bikeOption)
  }
}
