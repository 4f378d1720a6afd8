/*
 * Binds three text views (header, instruction and title) found under a ConstraintLayout root.
 * bind() is the only way to get an instance, since the constructor is private. It fails fast with
 * the resource name of the first of the three that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

public final class LoginHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final TextView title;

  private LoginHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView instruction, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.instruction = instruction;
    this.title = title;
  }

  @NonNull
  public static LoginHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header, then instruction, then title; if two are missing, only the first of them
    // is reported.
    missingId: {
      id = R.id.deuLoginHeader;
      TextView header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.deuLoginHeader);
      if (header == null) {
        break missingId;
      }

      id = R.id.deuLoginInstruction;
      TextView instruction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.deuLoginInstruction);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.deuLoginTitle;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.deuLoginTitle);
      if (title == null) {
        break missingId;
      }

      // The fields are final and set only here, so a binding stays tied to the view tree it was
      // built from.
      return new LoginHeaderBinding((ConstraintLayout) rootView, header, instruction, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
