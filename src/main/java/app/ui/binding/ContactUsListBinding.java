/*
 * Binds the contact-us selection layout to a holder whose only child reference is the list's
 * RecyclerView; inflate optionally attaches the inflated root to its parent and then runs bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class ContactUsListBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  private ContactUsListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the RecyclerView under the root and throws a NullPointerException naming the missing
   * id if it is absent; the root must be a ConstraintLayout or the cast at the return fails.
   */
  public static ContactUsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contactUsRecyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.contactUsRecyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      return new ContactUsListBinding((ConstraintLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ContactUsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contactus_selection_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
