/*
 * Looks up ten child views of a root view by id once, when bind builds the binding, and keeps them
 * in final fields that callers read directly. Every lookup goes through find, which throws when an
 * id is absent, so a binding only exists with all its views present.
 */
package eu.interrail.tortevia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import eu.interrail.tortevia.R;

/** Typed view references for item_nav_general, a merge layout bound to the view it was inflated into. */
public final class ItemNavGeneralBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView action;
  @NonNull public final MaterialCheckBox checkBox;
  @NonNull public final ImageView endImage;
  @NonNull public final TextView label;
  @NonNull public final SwitchMaterial navSwitch;
  @NonNull public final MaterialRadioButton radioButton;
  @NonNull public final ImageView startImage;
  @NonNull public final TextView subtitle;
  @NonNull public final TextView tagTextView;
  @NonNull public final TextView title;

  /**
   * Lookups run in field order, and the first missing id throws a NullPointerException before the
   * binding is returned, so a layout lacking any of these ids fails at bind time.
   */
  private ItemNavGeneralBinding(View rootView) {
    this.rootView = rootView;
    this.action = find(rootView, R.id.action);
    this.checkBox = find(rootView, R.id.check_box);
    this.endImage = find(rootView, R.id.end_image);
    this.label = find(rootView, R.id.label);
    this.navSwitch = find(rootView, R.id.nav_switch);
    this.radioButton = find(rootView, R.id.radio_button);
    this.startImage = find(rootView, R.id.start_image);
    this.subtitle = find(rootView, R.id.subtitle);
    this.tagTextView = find(rootView, R.id.tag_text_view);
    this.title = find(rootView, R.id.title);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavGeneralBinding bind(@NonNull View rootView) {
    return new ItemNavGeneralBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // The cast is unchecked inside find, so a view of the wrong class shows up as a
    // ClassCastException where the constructor stores it in its typed field.
    T view = (T) ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
