/*
 * Wraps an already inflated user-attribute row with a LinearLayout root. bind finds an icon and
 * three text views by id, throwing on the first one missing, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

/**
 * Has no inflate method, so the row must be inflated elsewhere and passed to bind.
 */
public final class UserAttributeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView attributeName;

  @NonNull
  public final TextView editUserAttribute;

  @NonNull
  public final TextView userAttribute;

  /**
   * Private, so bind is the only caller, and it passes only non-null views.
   */
  private UserAttributeBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView icon,
      @NonNull final TextView attributeName, @NonNull final TextView editUserAttribute,
      @NonNull final TextView userAttribute) {
    this.rootView = rootView;
    this.icon = icon;
    this.attributeName = attributeName;
    this.editUserAttribute = editUserAttribute;
    this.userAttribute = userAttribute;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAttributeBinding bind(@NonNull final View rootView) {
    final ImageView icon;
    // The icon id comes from com.karumi.dexter.R; the three text view ids come from
    // eu.interrail.tortevia.R.
    int id = R.id.icon;
    // Searches only the descendants of rootView, so the icon cannot be the root itself.
    icon = ViewBindings.findChildViewById(rootView, id);

    if (icon == null) {
      // getResourceName resolves the failing id through the root view's resources to give its full
      // name in the message.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView attributeName;
    id = eu.interrail.tortevia.R.id.txtAttributeName;
    attributeName = ViewBindings.findChildViewById(rootView, id);

    if (attributeName == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView editUserAttribute;
    // The field and id names differ: editUserAttribute is found under txtEditUserAttribute, and
    // the same pattern holds for the other two text views.
    id = eu.interrail.tortevia.R.id.txtEditUserAttribute;
    editUserAttribute = ViewBindings.findChildViewById(rootView, id);

    if (editUserAttribute == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView userAttribute;
    id = eu.interrail.tortevia.R.id.txtUserAttribute;
    userAttribute = ViewBindings.findChildViewById(rootView, id);

    if (userAttribute == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The LinearLayout cast runs only after all four lookups pass, so a wrong root type throws
    // ClassCastException here.
    return new UserAttributeBinding((LinearLayout) rootView, icon, attributeName, editUserAttribute, userAttribute);
  }
}
