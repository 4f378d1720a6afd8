/*
 * Holds direct references to the views of the pass details dialog: a close icon, a title, and text
 * views for the passenger's name, date of birth, country of residence, passport number, pass
 * number and pass type. inflate creates the layout, optionally adds it to a parent, and passes its
 * root to bind. bind looks up ten required children in a fixed order. It throws on the first
 * missing one and otherwise builds the instance, so every field is set and none is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class PassDetailsDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView IDNumberLabel;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countryOfResidence;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView passNumberReference;

  @NonNull
  public final TextView passTypeReference;

  @NonNull
  public final TextView passengerFullName;

  @NonNull
  public final TextView passportNumber;

  @NonNull
  public final TextView title;

  private PassDetailsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView IDNumberLabel,
      @NonNull ImageView closeIcon, @NonNull TextView countryOfResidence,
      @NonNull TextView dateOfBirth, @NonNull TextView labelName,
      @NonNull TextView passNumberReference, @NonNull TextView passTypeReference,
      @NonNull TextView passengerFullName, @NonNull TextView passportNumber,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.IDNumberLabel = IDNumberLabel;
    this.closeIcon = closeIcon;
    this.countryOfResidence = countryOfResidence;
    this.dateOfBirth = dateOfBirth;
    this.labelName = labelName;
    this.passNumberReference = passNumberReference;
    this.passTypeReference = passTypeReference;
    this.passengerFullName = passengerFullName;
    this.passportNumber = passportNumber;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the returned root
   * goes. With no parent, the root element's layout params are not applied at inflation.
   */
  @NonNull
  public static PassDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the inflated root rather than the parent. A parent, when
    // given, still supplies the root's layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pass_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassDetailsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this labeled block leaves id on the first
    // missing child, and the children after it are not checked.
    missingId: {
      id = R.id.IDNumberLabel;
      // A view found under this id that is not a TextView fails the cast with ClassCastException
      // rather than reaching the missing-view path.
      TextView IDNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (IDNumberLabel == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.countryOfResidence;
      TextView countryOfResidence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryOfResidence == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      TextView dateOfBirth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.passNumberReference;
      TextView passNumberReference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passNumberReference == null) {
        break missingId;
      }

      id = R.id.passTypeReference;
      TextView passTypeReference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTypeReference == null) {
        break missingId;
      }

      id = R.id.passengerFullName;
      TextView passengerFullName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerFullName == null) {
        break missingId;
      }

      id = R.id.passportNumber;
      TextView passportNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passportNumber == null) {
        break missingId;
      }

      // Unlike the other ids, the title id is read from another package's R class.
      id = com.karumi.dexter.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PassDetailsDialogBinding((LinearLayout) rootView, IDNumberLabel, closeIcon,
          countryOfResidence, dateOfBirth, labelName, passNumberReference, passTypeReference,
          passengerFullName, passportNumber, title);
    }
    // Example: if passportNumber is missing, every lookup before it has succeeded, id holds
    // R.id.passportNumber, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
