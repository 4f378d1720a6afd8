/*
 * Keeps four integer version numbers, for the app and pass privacy policies and terms, in a
 * private SharedPreferences file. Each setter writes one key and calls commit, which finishes the
 * disk write before returning and so blocks the calling thread. Each getter reads its key and
 * returns 0 when nothing has been stored.
 */
package app.terms;

import android.content.Context;
import android.content.SharedPreferences;

public class TermsVersionStore {
    /**
     * Held for the store's lifetime and used on every read and write to open the preferences file.
     */
    private Context context;

    /**
     * Keys inside TC_AND_PP_PREFERENCES; renaming one makes the earlier stored value unreachable,
     * so it reads as 0.
     */
    private static final String PRIVACY_POLICY = "PRIVACY_POLICY_VERSION";
    private static final String PRIVACY_POLICY_PASS = "PRIVACY_POLICY_PASS_VERSION";
    private static final String TERMS = "TERMS_AND_CONDITION_VERSION";
    private static final String TERMS_PASS = "TERMS_AND_CONDITION_PASS_VERSION";

    public TermsVersionStore(Context context) {
        super();
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        // Every store opened with this file name shares the same data.
        return context.getSharedPreferences("TC_AND_PP_PREFERENCES", Context.MODE_PRIVATE);
    }


    public void setPrivacyPolicyVersion(int value){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(PRIVACY_POLICY, value);
        // commit writes synchronously, so calling a setter on the main thread blocks it until the
        // file is written.
        editor.commit();

    }

    public void setPrivacyPolicyPassVersion(int value){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(PRIVACY_POLICY_PASS, value);
        editor.commit();

    }

    public void setTermsVersion(int value){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(TERMS, value);
        editor.commit();
    }

    public void setTermsPassVersion(int value){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(TERMS_PASS, value);
        editor.commit();
    }

    //Getters


    public int getPrivacyPolicyPassVersion(){
        SharedPreferences prefs = getPrefs();
        // Returns 0 both for a key never stored and for a stored 0, so callers cannot tell the two
        // apart.
        return prefs.getInt(PRIVACY_POLICY_PASS, 0);
    }
    public int getPrivacyPolicyVersion(){
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(PRIVACY_POLICY, 0);
    }

    public int getTermsPassVersion(){
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(TERMS_PASS, 0);
    }
    public int getTermsVersion(){
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(TERMS, 0);
    }



}
