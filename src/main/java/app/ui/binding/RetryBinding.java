/*
 * Finds the retry button under a LinearLayout root and keeps both. bind throws
 * NullPointerException carrying the resource name when the button is absent, and
 * ClassCastException when the root is another view type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class RetryBinding {
    @NonNull
    private final LinearLayout rootView;

    public final Button retryButton;

    private RetryBinding(@NonNull final LinearLayout rootView, final Button retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @NonNull
    public static RetryBinding bind(@NonNull View root) {
        Button retryButton = ViewBindings.findChildViewById(root, R.id.retryBtn);
        if (retryButton == null) {
            int id = R.id.retryBtn;
            // getResourceName turns the numeric ID into its package:type/name form for the
            // message.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RetryBinding((LinearLayout) root, retryButton);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
