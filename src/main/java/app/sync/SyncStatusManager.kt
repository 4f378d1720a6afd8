/*
 * Tracks whether the first data sync has finished, as LiveData holding a Resource. The initial
 * value comes from the persisted flag: Success if a sync succeeded before, otherwise Loading.
 * startSync resets the job and shows Loading. markSynced sets Success in memory only, and stopSync
 * clears the persisted flag so a later instance starts in Loading.
 */
package app.sync

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.preferences.GeneralPreferences
import app.ui2.Resource
import nl.obrorex.eurail.service.SyncDataJobService

class SyncStatusManager(
    private val context: Context,
    private val generalPreferencesManager: GeneralPreferences
) {

    private val _syncState = MutableLiveData<Resource<Unit>>()

    init {
        val isDataSyncedBefore = generalPreferencesManager.isFirstSyncSucceeded()
        _syncState.value = if (isDataSyncedBefore) Resource.Success(Unit) else Resource.Loading()
    }

    fun stopSync() {
        generalPreferencesManager.setFirstSyncSucceeded(false)
        // postValue makes this callable off the main thread, whereas startSync and markSynced set
        // value directly.
        _syncState.postValue(Resource.Loading())
    }

    val syncState: LiveData<Resource<Unit>> get() = _syncState

    fun startSync() {
        SyncDataJobService.resetSyncJob(context)
        _syncState.value = Resource.Loading()
    }

    fun markSynced() {
        _syncState.value = Resource.Success(Unit)
    }
}
