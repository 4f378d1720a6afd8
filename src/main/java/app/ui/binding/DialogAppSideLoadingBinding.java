/*
 * View binding for a dialog layout whose root is a LinearLayout holding a single
 * AutoCompleteTextView. inflate builds the view tree and hands it to bind, which finds the input
 * by id or throws a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class DialogAppSideLoadingBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AutoCompleteTextView autoCompleteInput;

  private DialogAppSideLoadingBinding(@NonNull LinearLayout root,
      @NonNull AutoCompleteTextView autoCompleteInput) {
    this.root = root;
    this.autoCompleteInput = autoCompleteInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAppSideLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is returned and then bound.
    View root = inflater.inflate(R.layout.dialog_app_side_loading, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppSideLoadingBinding bind(@NonNull View rootView) {
    // The id is recorded first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.input;
      AutoCompleteTextView autoCompleteInput = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteInput == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new DialogAppSideLoadingBinding((LinearLayout) rootView, autoCompleteInput);
    }
    // Only reached when the lookup returned null. id still holds R.id.input, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
