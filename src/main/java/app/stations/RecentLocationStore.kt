/*
 * Keeps up to ten LocationData values, most recent first, as one Gson-encoded JSON string in
 * private shared preferences. addRecentLocation loads the list, puts the location at the front,
 * saves it and returns it in a Single, while getRecentLocations only loads. The context field must
 * be set before any call, because every preference access goes through it.
 */
package app.stations

import io.reactivex.Single
import android.content.Context
import android.content.SharedPreferences
import app.data.Clearable
import app.ui2.Logger
import benefit.models.LocationData
import com.google.gson.Gson

class RecentLocationStore : Clearable {
	
	
	fun addRecentLocation(location: LocationData): Single<List<LocationData>> {
		
		var updated = loadRecentLocations() as MutableList<LocationData>
		
		// LocationData compares by country and city, so a repeated location is moved to the front
		// instead of being added twice.
		if (!updated.contains(location)) {
			updated.add(0, location)
			// Keep only the ten most recent locations
			if (updated.size > 10) {
				updated = updated.subList(0, 10)
			}
			
			saveLocations(updated)
		} else {
			updated.remove(location)
			updated.add(0, location)
			
			saveLocations(updated)
		}
		
		return Single.just(updated)
	}
	
	fun getRecentLocations(): Single<List<LocationData>> {
		return Single.just(loadRecentLocations())
	}
	
	private fun loadRecentLocations(): List<LocationData> {
		var locations: List<LocationData>? = null
		val gson = Gson()
		val json = recentJson
		val type = object : com.google.gson.reflect.TypeToken<List<LocationData>?>() {}.type
		
		try {
			locations = gson.fromJson(json, type)
		} catch (e: Exception) {
			Logger.debug("Couldn't parse the string from the shared preferences")
		}
		
		// A null parse result or a parse failure both give an empty list.
		return locations ?: ArrayList()
	}
	
	private fun saveLocations(locations: List<LocationData>) {
		val recentJson = Gson().toJson(locations, object : com.google.gson.reflect.TypeToken<List<LocationData>?>() {}.type)
		
		saveRecentJson(recentJson)
	}
	
	private fun saveRecentJson(recentJson: String) {
		val editor = preferences.edit()
		
		editor.putString(KEY_RECENT, recentJson)
		// commit writes synchronously, so the list is stored before addRecentLocation returns.
		editor.commit()
	}
	
	override fun clear() {
		// Clears every key in this preferences file, not only the recent-locations key.
		preferences.edit().clear().apply()
	}
	
	private val recentJson: String?
		get() = preferences.getString(KEY_RECENT, "")
	
	private val preferences: SharedPreferences
		get() = context.getSharedPreferences(KEY_DEFAULT, Context.MODE_PRIVATE)
	
	lateinit var context: Context
	
	companion object {
		
		private const val KEY_DEFAULT = "LOCATION_PREFERENCES"
		private const val KEY_RECENT = "LOCATION_RECENT_KEY"
	}
}
