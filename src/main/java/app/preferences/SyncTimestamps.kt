/*
 * Stores the last sync time of several data sets in one private SharedPreferences file. Pages,
 * TIS, FAQ and green route times are saved as Gson JSON of a time plus the device language, and
 * readTimestamp returns 0 for them once the language differs. Benefits and images times are plain
 * longs that ignore the language. A read that finds nothing, cannot parse or hits an unexpected
 * error returns 0, and every setter writes with apply.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.locale.CountryNames
import app.ui2.Logger
import com.google.gson.Gson
import java.io.Serializable

/**
 * This Class holds the last sync time of various data sets.
 */
class SyncTimestamps(private val context: Context) {

  private val tag = "[CheckUpdatedPagesJob]"

  private val deviceLanguage: String
    get() = CountryNames.defaultLanguage

  private val prefs: SharedPreferences
    get() = context.getSharedPreferences(SYNC_PREFERENCE_MANAGER, Context.MODE_PRIVATE)

  private fun readTimestamp(key: String): Long {
    try {
      // getString throws ClassCastException when the key holds a long; with the empty default, a
      // missing key takes the blank path and yields 0.
      val string = prefs.getString(key, "")
      return parseSyncData(string!!)
    } catch (e: ClassCastException) {
      // A plain long is stored under the key: store that time as SyncData instead.
      val oldValue = prefs.getLong(key, 0)
      // The old value is returned without the language check and saved with the current language,
      // so later reads take the JSON path.
      saveSyncData(key, oldValue)
      return oldValue
    } catch (e: Exception) {
      // Any other failure, such as a null string hitting the non-null assertion, reads as 0.
      return 0
    }
  }

  // A stored time only counts for the language it was synced in.
  private fun parseSyncData(stringSyncData: String): Long {
    if (stringSyncData.isBlank()) return 0
    try {
      val syncData = Gson().fromJson(stringSyncData, SyncData::class.java)
      // Example: stored timeStamp 1700 with language "en" and device language "fr" gives 0; with
      // "en" it gives 1700.
      return if (deviceLanguage == syncData.language) syncData.timeStamp else 0
    } catch (e: Exception) {
      // Malformed JSON is logged and falls through to 0 rather than throwing.
      Logger.errorThrowable(e)
    }

    return 0
  }

  private fun saveSyncData(key: String, timeStamp: Long) {
    // The current device language is stored with each time, so the same entry reads as 0 after a
    // language change.
    val syncData = SyncData(timeStamp, deviceLanguage)
    val stringSyncData = Gson().toJson(syncData)
    val editor = prefs.edit()
    editor.putString(key, stringSyncData)
    editor.apply()
  }

  fun getBenefitsSyncTime(): Long {
    // Benefits and images keep plain longs without a language tag; reading them through
    // readTimestamp would rewrite them as JSON.
    val lastDealsSyncTime = prefs.getLong(UPDATE_TIME_BENEFITS, 0)
    Logger.forTag(tag).debug("getLastSyncTimeBenefits: $lastDealsSyncTime")
    return lastDealsSyncTime
  }

  fun getFaqsSyncTime(): Long {
    val faqsSyncTime = readTimestamp(UPDATE_TIME_FAQ)
    Logger.forTag(tag).debug("getLastSyncTimeFaqs: $faqsSyncTime")
    return faqsSyncTime
  }

  fun getGreenRouteSyncTime(): Long {
    val lastGreenRouteSyncTime = readTimestamp(UPDATE_TIME_GREEN_ROUTE)
    Logger.forTag(tag).debug("getLastSyncTime: $lastGreenRouteSyncTime")
    return lastGreenRouteSyncTime
  }

  fun getImagesSyncTime(): Long {
    val lastImagesSyncTime = prefs.getLong(UPDATE_TIME_IMAGES_V2, 0)
    Logger.forTag(tag).debug("getLastSyncTimeImages: $lastImagesSyncTime")
    return lastImagesSyncTime
  }

  fun getPagesSyncTime(): Long {
    val lastPagesSyncTime = readTimestamp(UPDATE_TIME_PAGES)
    Logger.forTag(tag).debug("getLastSyncTimePages: $lastPagesSyncTime")
    return lastPagesSyncTime
  }

  fun getTisSyncTime(): Long {
    val lastTisSyncTime = readTimestamp(UPDATE_TIME_TIS_V2)
    Logger.forTag(tag).debug("getLastSyncTimeTis: $lastTisSyncTime")
    return lastTisSyncTime
  }

  fun setBenefitsSyncTime(benefitsSyncTime: Long) {
    val editor = prefs.edit()
    editor.putLong(UPDATE_TIME_BENEFITS, benefitsSyncTime)
    editor.apply()
  }

  fun setFaqsSyncTime(faqsSyncTime: Long) {
    saveSyncData(UPDATE_TIME_FAQ, faqsSyncTime)
  }

  fun setGreenRouteSyncTime(greenRouteSyncTime: Long) {
    saveSyncData(UPDATE_TIME_GREEN_ROUTE, greenRouteSyncTime)
  }

  fun setImagesSyncTime(imagesSyncTime: Long) {
    val editor = prefs.edit()
    editor.putLong(UPDATE_TIME_IMAGES_V2, imagesSyncTime)
    editor.apply()
  }

  fun setPagesSyncTime(pagesSyncTime: Long) {
    saveSyncData(UPDATE_TIME_PAGES, pagesSyncTime)
  }

  fun setTisSyncTime(tisSyncTime: Long) {
    saveSyncData(UPDATE_TIME_TIS_V2, tisSyncTime)
  }

  companion object {
    private val UPDATE_TIME_PAGES = "UPDATE_TIME_PAGES2"
    private val UPDATE_TIME_BENEFITS = "UPDATE_TIME_BENEFITS"
    private val UPDATE_TIME_IMAGES_V2 = "UPDATE_TIME_IMAGES_V2"
    private val UPDATE_TIME_TIS_V2 = "UPDATE_TIME_TIS_V2"
    private val UPDATE_TIME_FAQ = "UPDATE_TIME_FAQ"
    private val UPDATE_TIME_GREEN_ROUTE = "UPDATE_TIME_GREEN_ROUTE"
    private val SYNC_PREFERENCE_MANAGER = "SYNC_PREFERENCE_MANAGER"
  }

  /**
   * Gson maps stored JSON by these field names, so renaming either makes existing entries read as
   * 0.
   */
  private data class SyncData(val timeStamp: Long, val language: String) : Serializable

}
