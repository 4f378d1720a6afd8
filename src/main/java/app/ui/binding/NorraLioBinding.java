/*
 * Wraps the active pass overview card, whose root is a CardView containing one included section.
 * inflate builds the view and passes it to bind, which finds main_section and binds it as a nested
 * PassengerItemBinding. If main_section is missing, bind throws NullPointerException naming that
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import eu.interrail.tortevia.R;

public final class NorraLioBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PassengerItemBinding mainSection;

  private NorraLioBinding(@NonNull CardView rootView, @NonNull PassengerItemBinding mainSection) {
    this.rootView = rootView;
    this.mainSection = mainSection;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NorraLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first; parent must be non-null when attachToParent is true, because it
    // is then added by hand.
    View root = inflater.inflate(R.layout.pass_overview_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorraLioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_section;
      View mainSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainSection == null) {
        break missingId;
      }
      // The section's own child views are reached through mainSection rather than looked up here.
      PassengerItemBinding binding_mainSection = PassengerItemBinding.bind(mainSection);

      // A root that is not a CardView fails here with ClassCastException.
      return new NorraLioBinding((CardView) rootView, binding_mainSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
