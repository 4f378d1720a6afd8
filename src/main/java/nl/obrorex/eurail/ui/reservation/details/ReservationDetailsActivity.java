/*
 * Shows a web page in a ReleaseNotesWebFragment placed in R.id.content_frame, under the
 * reservation title. launch packs the URL and an external-browser flag into the Intent. onCreate
 * reads them back and, only when the frame holds no fragment yet, builds one from the injected
 * lazy provider, configures it and loads the URL. The back key is offered to that fragment before
 * the default handling.
 */
package nl.obrorex.eurail.ui.reservation.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.resources.ToolbarActivity;

import eu.interrail.tortevia.R;

import app.ui.FragmentExtensionsKt;

import web.ReleaseNotesWebFragment;

public class ReservationDetailsActivity extends ToolbarActivity {

    /**
     * url may be null or empty; onCreate then adds no fragment and navigates back instead.
     */
    public static void launch(Context context, String url, boolean openLinksInExternalBrowser) {
        Intent intent = new Intent(context, ReservationDetailsActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(OPEN_LINKS_IN_EXTERNAL_BROWSER, openLinksInExternalBrowser);
        // If this activity already runs in the task it is moved to the front rather than started
        // again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String OPEN_LINKS_IN_EXTERNAL_BROWSER = "OPEN_LINKS_IN_EXTERNAL_BROWSER";

    /**
     * Set by ReservationDetailsActivityInjector before onCreate; get() is called only when a new
     * fragment has to be built.
     */
    dagger.Lazy<ReleaseNotesWebFragment> fragmentProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Defaults to false when the launching Intent carries no such extra.
        boolean openLinksInExternalBrowser = getIntent().getBooleanExtra(OPEN_LINKS_IN_EXTERNAL_BROWSER, false);
        final ReleaseNotesWebFragment detailsFragment = (ReleaseNotesWebFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // A fragment already in the frame, for example after the activity is recreated, is kept as
        // is, so this setup runs once and the URL is not loaded twice.
        if (detailsFragment == null) {
            final ReleaseNotesWebFragment fragment = fragmentProvider.get();
            fragment.setBackNavigationEnabled(true);
            fragment.configure();
            fragment.setOpenLinksInExternalBrowser(openLinksInExternalBrowser);
            if (url != null && !url.isEmpty()) {
                fragment.loadUrl(url);
                FragmentExtensionsKt.addFragmentToActivity(this, fragment, R.id.content_frame);
            } else {
                // With no usable URL nothing is added to the frame and the screen closes through
                // back navigation.
                onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web fragment gets the back key first and may consume it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final ReleaseNotesWebFragment fragment = (ReleaseNotesWebFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // Only a true from handleBack consumes the key; otherwise the default back handling
            // runs.
            if (fragment != null && fragment.handleBack()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getTitleRes() {
        return R.string.reservation2_title;
    }
}
