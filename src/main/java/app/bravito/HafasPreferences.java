/*
 * Stores and checks a flag that records whether the SDK's files have been prepared, using a
 * private SharedPreferences file.
 */
package app.bravito;

import android.content.Context;
import android.content.SharedPreferences;

public class HafasPreferences {

    private Context context;

    public HafasPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("bravito_preferences", Context.MODE_PRIVATE);
    }

    public boolean isSdkInitialized() {
        // A missing key reads as -1, so only a stored value of exactly 73 counts as initialized.
        return getPreferences().getInt("sdk_initialized", -1) == 73;
    }

    public void setSdkInitialized(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("sdk_initialized", value);
        // commit writes synchronously, so the flag is on disk before the copy stream completes.
        editor.commit();
    }

}
