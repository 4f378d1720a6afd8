/*
 * Dialog callback that keeps a HomeActivity, a title and a list. On confirm it passes all three to
 * HomeActivity.onActionConfirmed. On cancel it hands itself to DialogCallbackUtils.attachCallback.
 */
package app.home.ui;

import java.util.List;

import nl.obrorex.eurail.ui.home.HomeActivity;

import ui.dialogs.DialogCallback;
import ui.dialogs.DialogCallbackUtils;

public final class HomeActionCallback implements DialogCallback {
    public final HomeActivity activity;
    public final String label;
    /**
     * Raw List with no element type, passed unchanged to onActionConfirmed.
     */
    public final List items;

    public HomeActionCallback(HomeActivity homeActivity, String title, List notifications) {
        activity = homeActivity;
        label = title;
        items = notifications;
    }

    @Override
    public final void onConfirm() {
        HomeActivity.onActionConfirmed(activity, label, items);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtils.attachCallback(this);
    }
}
