/*
 * Keeps a pending email address in general preferences as JSON, with its expiry stored in epoch
 * seconds. The entry is saved with a session's expiry date, and tempEmail returns it only until
 * that time passes.
 */
package app.account

import app.preferences.GeneralPreferences
import app.ui2.Logger
import auth2.CognitoToken
import com.google.gson.Gson

class TempEmailUsecase(private val generalPreferencesManager: GeneralPreferences) {

    private data class TempSavedEmailData(val email: String, val expAt: String)

    val tempEmail: String?
        get() {
            try {
                generalPreferencesManager.tempSavedEmailData.let {
                    if(it==null||it.isBlank()) return null
                    val obj = Gson().fromJson(it,TempSavedEmailData::class.java)
                    // expAt is stored in epoch seconds
                    return if(obj.expAt.toLong()> (System.currentTimeMillis()/1000)){
                        obj.email
                    }else{
                        // The expired entry is removed, so later reads return null without parsing
                        // it again.
                        generalPreferencesManager.tempSavedEmailData = null
                        null
                    }
                }
            }catch (e:Exception){
                // Malformed JSON or a non-numeric expiry is logged, and the getter returns null.
                Logger.errorThrowable(e)
            }
            return null
        }

    fun saveTempEmail(email: String, cognitoSession: CognitoToken?) {
        // If there is no session or no expiry date, nothing is written and any earlier entry stays
        // in place.
        cognitoSession?.expireDate?.toLong()?.let {
            val obj = TempSavedEmailData(email,it.toString())
            val json = Gson().toJson(obj)
            generalPreferencesManager.tempSavedEmailData = json
        }
    }


}
