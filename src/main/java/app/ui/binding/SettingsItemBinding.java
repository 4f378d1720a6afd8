/*
 * Holds direct references to the ten child views of a settings row: title, subtitle, label, action
 * and tag texts, start and end images, and a check box, a switch and a radio button. bind is the
 * only way to build it. It looks up each child in a fixed order and either throws, naming the
 * first missing one, or returns an instance with every field set. No inflate method is offered, so
 * the caller must supply an already inflated row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchMaterial navSwitch;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final TextView title;

  private SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull MaterialCheckBox checkBox, @NonNull ImageView endImage, @NonNull TextView label,
      @NonNull SwitchMaterial navSwitch, @NonNull MaterialRadioButton radioButton,
      @NonNull ImageView startImage, @NonNull TextView subtitle, @NonNull TextView tagTextView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.checkBox = checkBox;
    this.endImage = endImage;
    this.label = label;
    this.navSwitch = navSwitch;
    this.radioButton = radioButton;
    this.startImage = startImage;
    this.subtitle = subtitle;
    this.tagTextView = tagTextView;
    this.title = title;
  }

  /**
   * All ten children must exist in the bound view, so a row layout that leaves out any of them,
   * such as the radio button, cannot be bound here. A child found with the wrong type fails its
   * cast with ClassCastException.
   */
  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child, and the
    // lookups after it do not run.
    missingId: {
      id = R.id.action;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.check_box;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.end_image;
      ImageView endImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.nav_switch;
      SwitchMaterial navSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (navSwitch == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag_text_view;
      TextView tagTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      // Unlike the other nine lookups, the title id comes from another package's R class.
      id = com.karumi.dexter.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, or this cast throws.
      return new SettingsItemBinding((ConstraintLayout) rootView, action, checkBox, endImage, label,
          navSwitch, radioButton, startImage, subtitle, tagTextView, title);
    }
    // Example: with end_image absent, action and check_box are found, id holds R.id.end_image, and
    // its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
