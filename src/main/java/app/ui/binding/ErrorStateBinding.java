/*
 * Finds the error image, error text and retry button under a LinearLayout root and exposes them as
 * public fields. bind is the only way to build an instance, and it fails as soon as one required
 * child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class ErrorStateBinding {

    @NonNull
    private final LinearLayout rootView;
    public final TextView errorText;

    public final ImageView errorImage;

    public final Button retryButton;


    private ErrorStateBinding(@NonNull final LinearLayout rootView, final ImageView errorImage, final TextView errorText, final Button retryButton) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.errorImage = errorImage;
        this.retryButton = retryButton;
    }

    @NonNull
    public static ErrorStateBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so that a break out of the labelled block names the first
        // missing view. The checks run in the order image, text, retry.
        int i;
        missingId: {
            i = R.id.error_image;
            ImageView errorImage = ViewBindings.findChildViewById(root, R.id.error_image);
            if (errorImage == null) {
                break missingId;
            }
            i = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(root, R.id.error_text);
            if (errorText == null) {
                break missingId;
            }
            i = R.id.retry;
            Button retryButton = ViewBindings.findChildViewById(root, R.id.retry);
            if (retryButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if root is not a LinearLayout.
            return new ErrorStateBinding((LinearLayout) root, errorImage, errorText, retryButton);
        }
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
