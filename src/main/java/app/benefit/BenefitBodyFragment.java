/*
 * Fragment that receives an HTML body and a fallback link through its argument bundle and passes
 * them to the superclass setters when it is created.
 */
package app.benefit;

import android.os.Bundle;

import te.ExtraInfoStationAdapter;

public class BenefitBodyFragment extends ExtraInfoStationAdapter {

    /**
     * The keys written here must match the ones read in onCreate, because Bundle.getString returns
     * null for a key that is absent.
     */
    public static BenefitBodyFragment newInstance(String html, String link) {
        Bundle args = new Bundle();
        BenefitBodyFragment fragment = new BenefitBodyFragment();
        args.putString("CSS_FALLBACK_KEY", link);
        args.putString("BENEFIT_BODY", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getArguments();
        if(data!=null){
            setCssFallback(data.getString("CSS_FALLBACK_KEY"));
            setBody(data.getString("BENEFIT_BODY"));
        }
    }

}
