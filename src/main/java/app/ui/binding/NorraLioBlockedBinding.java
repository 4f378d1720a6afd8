/*
 * Wraps the pass_overview_blocked card in an object holding its action button, its current step
 * text and an included passenger item binding. inflate builds the tree and calls bind. bind finds
 * the three children in order, wraps the main section in a PassengerItemBinding, and throws with
 * the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import eu.interrail.tortevia.R;

/**
 * Views of pass_overview_blocked. It reads the same three ids as NorraLioExpiredBinding, so
 * both layouts must keep them.
 */
public final class NorraLioBlockedBinding {
  private final CardView rootView;

  public final Button actionButton;

  public final TextView currentStepText;

  /**
   * This binding for the included main section is built by PassengerItemBinding.bind from the
   * child view with id main_section.
   */
  public final PassengerItemBinding mainSectionBinding;

  private NorraLioBlockedBinding(CardView rootView, Button actionButton,
      TextView currentStepText, PassengerItemBinding mainSectionBinding) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.currentStepText = currentStepText;
    this.mainSectionBinding = mainSectionBinding;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static NorraLioBlockedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The card is inflated detached and added afterwards, so bind always gets the card itself.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pass_overview_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NorraLioBlockedBinding bind(View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionBtn;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionBtn);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.currentStep;
      TextView currentStepText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.currentStep);
      if (currentStepText == null) {
        break missingId;
      }

      id = R.id.main_section;
      View mainSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.main_section);
      if (mainSection == null) {
        break missingId;
      }
      // PassengerItemBinding.bind may throw for its own missing children, and that happens before
      // the card cast below.
      PassengerItemBinding mainSectionBinding = PassengerItemBinding.bind(mainSection);

      // The root must be a CardView, or this cast fails after all the lookups have succeeded.
      return new NorraLioBlockedBinding((CardView) rootView, actionButton, currentStepText,
          mainSectionBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
