/*
 * Stores and reports which rail network is selected, keeping a numeric index in private shared
 * preferences: 1 for EURAIL, 2 for INTERRAIL, and 0 when nothing or another network was saved.
 * Every read goes back to the preferences. The interrailSelected flag given at construction forces
 * the INTERRAIL answer whatever the stored index. The name, premium and network accessors all
 * derive from isInterrail.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.pass.RailNetwork;

public class ProviderPreferences {

    private Context context;

    private Boolean interrailSelected;

    public ProviderPreferences(Context context, boolean interrailSelected){
        this.context = context;
        this.interrailSelected = interrailSelected;
    }

    private SharedPreferences getPreferences(){
        return context.getSharedPreferences(
                "PROVIDER_PREFERENCES", Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    private void saveSelectedIndex(int provider){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("PROVIDER_SELECTED", provider);
        // commit writes synchronously, so a read right after setProvider sees the new index.
        editor.commit();
    }

    public int getSelectedIndex(){
        return getPreferences().getInt("PROVIDER_SELECTED", 0);
    }

    public String getProviderName(){
        if(isInterrail()){
            return "interrail";
        }else{
            return "eurail";
        }
    }

    public RailNetwork getProvider(){
        return isInterrail() ? RailNetwork.INTERRAIL : RailNetwork.EURAIL;
    }

    public boolean isInterrail(){
        // The result is interrail when index 2 is stored or the constructor flag is set, so with
        // the flag true even a stored 1 gives interrail.
        return getSelectedIndex() == 2
                || interrailSelected;
    }

    public void setProvider(RailNetwork provider){
        int idx;
        switch (provider){
            case INTERRAIL:
                idx = 2;
                break;
            case EURAIL:
                idx = 1;
                break;
            default:
                idx = 0;
                break;
        }

        saveSelectedIndex(idx);
    }

    public RailNetwork currentNetwork(){
        return getProvider();
    }

    /** The index-2 network is the premium one. */
    public boolean isPremium(){
        return isInterrail();
    }

    public String getFirebaseProviderName(){
        return getProviderName();
    }

    public String brand(){
        return getProviderName();
    }
}
