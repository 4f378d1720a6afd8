/*
 * Binds a list-row layout that is already inflated elsewhere, since only bind is offered here.
 * bind looks up nine children of a ConstraintLayout root: an end frame, arrow and icon images, a
 * body container, a check box, a radio button, a switch and two text views. It returns a binding
 * holding all of them. The lookups run in a fixed order and stop at the first absent view, whose
 * id becomes the resource name in the exception. Because the check box, radio button and switch
 * are all required, a layout bound here must contain every one of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;
import androidx.viewbinding.ViewBindings;

public final class NavItemRegularBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout endFrame;

  public final ImageView imgArrow;

  public final ImageView imgNavRegularIcon;

  public final LinearLayout itemNavBody;

  public final AppCompatCheckBox regularCheckBox;

  public final AppCompatRadioButton regularRadioBtn;

  public final SwitchCompat regularSwitch;

  public final TextView txtNavRegularDescription;

  public final TextView txtNavRegularName;

  private NavItemRegularBinding(ConstraintLayout rootView, FrameLayout endFrame, ImageView imgArrow,
      ImageView imgNavRegularIcon, LinearLayout itemNavBody, AppCompatCheckBox regularCheckBox,
      AppCompatRadioButton regularRadioBtn, SwitchCompat regularSwitch,
      TextView txtNavRegularDescription, TextView txtNavRegularName) {
    this.rootView = rootView;
    this.endFrame = endFrame;
    this.imgArrow = imgArrow;
    this.imgNavRegularIcon = imgNavRegularIcon;
    this.itemNavBody = itemNavBody;
    this.regularCheckBox = regularCheckBox;
    this.regularRadioBtn = regularRadioBtn;
    this.regularSwitch = regularSwitch;
    this.txtNavRegularDescription = txtNavRegularDescription;
    this.txtNavRegularName = txtNavRegularName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException if any child is absent, and ClassCastException if rootView is not
   * a ConstraintLayout or a child is not of its field's class; no binding is returned in either
   * case.
   */
  public static NavItemRegularBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.endFrame;
      FrameLayout endFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (endFrame == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgNavRegularIcon;
      ImageView imgNavRegularIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNavRegularIcon == null) {
        break missingId;
      }

      id = R.id.itemNavBody;
      LinearLayout itemNavBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemNavBody == null) {
        break missingId;
      }

      id = R.id.regularCheckBox;
      // The view with this id must be an AppCompatCheckBox or a subclass of it, or this cast
      // throws ClassCastException.
      AppCompatCheckBox regularCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (regularCheckBox == null) {
        break missingId;
      }

      id = R.id.regularRadioBtn;
      AppCompatRadioButton regularRadioBtn = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (regularRadioBtn == null) {
        break missingId;
      }

      id = R.id.regularSwitch;
      SwitchCompat regularSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (regularSwitch == null) {
        break missingId;
      }

      id = R.id.txtNavRegularDescription;
      TextView txtNavRegularDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNavRegularDescription == null) {
        break missingId;
      }

      id = R.id.txtNavRegularName;
      TextView txtNavRegularName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNavRegularName == null) {
        break missingId;
      }

      return new NavItemRegularBinding((ConstraintLayout) rootView, endFrame, imgArrow, imgNavRegularIcon,
          itemNavBody, regularCheckBox, regularRadioBtn, regularSwitch, txtNavRegularDescription,
          txtNavRegularName);
    }
    // For example, a layout lacking regularSwitch passes the first six lookups, breaks with id
    // holding R.id.regularSwitch, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
