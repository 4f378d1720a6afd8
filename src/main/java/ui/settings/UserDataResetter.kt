/*
 * Resets the app to a fresh state for a given device id. It clears the AppSync caches, the stored
 * passes, every shared preferences file and the device cache, then signs out. Afterwards it
 * records the id as the sideload username and marks onboarding as done.
 */
package ui.settings

import android.annotation.SuppressLint
import android.content.Context
import app.auth.CognitoAuthProvider
import app.data.CacheSource
import app.di.factories.PaperPassStore
import app.preferences.GeneralPreferences
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import java.io.File
import nl.obrorex.eurail.EurailApplication

class UserDataResetter(
    private val context: Context,
    private val cognitoAuthenticator: CognitoAuthProvider,
    private val deviceRepositorySource: CacheSource,
    private val generalPreferencesManager: GeneralPreferences,
    private val awsAppSyncClient: AWSAppSyncClient,
    private val passStorage: PaperPassStore,
) {


    private fun clearAppData() {
        awsAppSyncClient.clearCaches()
        passStorage.clearPasses()
        // Removes every shared preferences file of the app
        File("/data/data/${context.packageName}/shared_prefs/").listFiles()?.forEach { file ->
            if (file.extension == "xml") {
                context.getSharedPreferences(file.nameWithoutExtension, Context.MODE_PRIVATE)
                    .edit().clear().commit()
            }
            // Every file in the folder is deleted, XML or not; the XML ones are first emptied
            // through the preferences API.
            file.delete()
        }
        deviceRepositorySource.clearCache()
        cognitoAuthenticator.signOut()
        (context.applicationContext as EurailApplication).resetInitialized()
    }

    @SuppressLint("SdCardPath")
    fun resetForDevice(deviceId: String) {
        // The wipe must come first because it deletes the shared preferences files; the two
        // settings below are written afterwards so the wipe does not remove them.
        clearAppData()

        generalPreferencesManager.setDebugSideloadUsername(deviceId)
        generalPreferencesManager.setOnboardingCompleted()

    }
}
