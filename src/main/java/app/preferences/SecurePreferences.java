/*
 * Stores a device sign-up flag and two string values in a private preferences file of their own,
 * apart from GeneralPreferences. The sign-up flag is written with commit, which blocks until the
 * write reaches disk, while the two string values use apply. An absent string reads as "" and an
 * absent flag as false.
 */
package app.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Accessors for the values kept in the "SECURE_PREFERENCES" shared preferences.
 */
public class SecurePreferences
{

    public static final String SECURE_PREFERENCES = "SECURE_PREFERENCES";

    public static final String DEVICE_SIGNED_UP = "DEVICE_SIGNED_UP";

    /**
     * This long constant and SECURE_VALUE_TWO are key names under which values are stored, not the
     * values themselves.
     */
    public static final String SECURE_VALUE_ONE = "n_kZ1`rUEy6[?$y}h(_K(X)#'~r;aC!hYZEv2z`dAI7=X=g~C)eVI+@G6uAw";

    public static final String SECURE_VALUE_TWO = "W[:B&/Nu.#Hwqhsu9Z1S,Oa~{~vp.12?*!~p^flyD}KL]k&G3N{1XaEiYv[0";

    private Context context;

    public SecurePreferences(Context context)
    {
        this.context = context;
    }

    private SharedPreferences getPreferences()
    {
        return context.getSharedPreferences(SECURE_PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isDeviceSignedUp()
    {
        return getPreferences().getBoolean(DEVICE_SIGNED_UP, false);
    }

    @SuppressLint("ApplySharedPref")
    public void clearDeviceSignedUp()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(DEVICE_SIGNED_UP);
        // commit finishes writing the removal before returning, unlike the apply used for the
        // string values.
        editor.commit();
    }

    public void setDeviceSignedUp()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(DEVICE_SIGNED_UP, true);
        editor.commit();
    }

    public void setSecureValueOne(String secureValue)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(SECURE_VALUE_ONE, secureValue);
        editor.apply();
    }

    public String getSecureValueOne()
    {
        return getPreferences().getString(SECURE_VALUE_ONE, "");
    }

    public void setSecureValueTwo(String secureValue)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Null removes the key so that getSecureValueTwo returns "" afterwards. Both branches
        // share the single apply below.
        if (secureValue == null)
        {
            editor.remove(SECURE_VALUE_TWO);
        }
        else
        {
            editor.putString(SECURE_VALUE_TWO, secureValue);
        }
        editor.apply();
    }

    public String getSecureValueTwo()
    {
        return getPreferences().getString(SECURE_VALUE_TWO, "");
    }




}
