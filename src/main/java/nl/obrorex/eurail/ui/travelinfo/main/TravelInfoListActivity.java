/*
 * Hosts a TravelInfoListFragment in R.id.content_frame under the travel info title. launch starts
 * it without extras. onCreate adds a fragment from the injected lazy provider only when the frame
 * holds none, so a restored list is not added a second time.
 */
package nl.obrorex.eurail.ui.travelinfo.main;

import app.travelinfo.TravelInfoListFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.resources.ToolbarActivity;

import eu.interrail.tortevia.R;

import app.ui.FragmentExtensionsKt;

public class TravelInfoListActivity extends ToolbarActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, TravelInfoListActivity.class);
        // An instance already in the task is brought to the front instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Must be set by TravelInfoListActivityInjector before onCreate finds an empty frame; get() is
     * called at most once per onCreate.
     */
    dagger.Lazy<TravelInfoListFragment> listProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TravelInfoListFragment listFragment = (TravelInfoListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (listFragment == null) {
            FragmentExtensionsKt.addFragmentToActivity(this, listProvider.get(), R.id.content_frame);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.travelinfoservices_title;
    }
}
