/*
 * Shows travel information for one trip item in a TravelInfoFragment placed in R.id.content_frame.
 * launch stores the item's date and code as the body and country extras. onCreate reads them back
 * and, only while the frame is still empty, gets a fragment from the injected lazy provider. It
 * then gives the fragment the country, a stylesheet read from the app assets and the body, and
 * adds it to the frame. The back key is offered to the fragment in the frame first.
 */
package nl.obrorex.eurail.ui.travelinfo.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.resources.ToolbarActivity;

import eu.interrail.tortevia.R;

import app.tripmodel.TripItem;

import app.travel2.TravelInfoFragment;

import app.ui.FragmentExtensionsKt;

import app.utils.FileUtils;

import web.ReleaseNotesWebFragment;

public class TravelInfoDetailsActivity extends ToolbarActivity {

    /**
     * Reads default_style.css from the assets on each call; it is called only when a new fragment
     * is built.
     */
    private String loadDefaultStyle() {
        return FileUtils.readAssetFile("default_style.css", this);
    }

    /**
     * tripItem must not be null, as its date and code fields are read directly.
     */
    public static void launch(Context context, TripItem tripItem) {
        Intent intent = new Intent(context, TravelInfoDetailsActivity.class);
        // An instance already in the task is brought to the front instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(EXTRA_TRAVEL_BODY, tripItem.date);
        intent.putExtra(EXTRA_TRAVEL_COUNTRY, tripItem.code);
        context.startActivity(intent);
    }

    private static final String EXTRA_TRAVEL_BODY = "EXTRA_TRAVEL_BODY";
    private static final String EXTRA_TRAVEL_COUNTRY = "EXTRA_TRAVEL_COUNTRY";

    /**
     * Set by TravelInfoDetailsActivityInjector before onCreate; resolved only when the frame holds
     * no fragment.
     */
    dagger.Lazy<TravelInfoFragment> detailsProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either extra is null if the launching Intent lacked it, and is passed on to the fragment
        // as is.
        String body = getIntent().getStringExtra(EXTRA_TRAVEL_BODY);
        String country = getIntent().getStringExtra(EXTRA_TRAVEL_COUNTRY);

        final TravelInfoFragment detailsFragment = (TravelInfoFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Skipped when a fragment is already in the frame, for example after recreation, so the
        // content and stylesheet are not loaded again.
        if (detailsFragment == null) {
            final TravelInfoFragment fragment = detailsProvider.get();
            fragment.setCountry(country);
            fragment.setStyleSheet(loadDefaultStyle());
            fragment.loadContent(body);
            FragmentExtensionsKt.addFragmentToActivity(this, fragment, R.id.content_frame);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web fragment gets the back key first and may consume it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final ReleaseNotesWebFragment fragment = (ReleaseNotesWebFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment != null && fragment.handleBack()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getTitleRes() {
        return R.string.travelinfoservices_title;
    }
}
