/*
 * Holds direct references to the views of the pass colour picker: a close icon, a title, the list
 * container and five colour swatches, each swatch wrapped in its own ColorSwatchBinding. inflate
 * creates the layout and passes its root to bind. bind checks every required child in order and
 * throws, naming the first one that is missing. The instance is built only when all checks pass,
 * so no field is ever null.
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

public final class PassColorPickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ColorSwatchBinding colorPicker1;

  @NonNull
  public final ColorSwatchBinding colorPicker2;

  @NonNull
  public final ColorSwatchBinding colorPicker3;

  @NonNull
  public final ColorSwatchBinding colorPicker4;

  @NonNull
  public final ColorSwatchBinding colorPicker5;

  @NonNull
  public final LinearLayout colorPickerList;

  @NonNull
  public final TextView title;

  private PassColorPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ColorSwatchBinding colorPicker1, @NonNull ColorSwatchBinding colorPicker2,
      @NonNull ColorSwatchBinding colorPicker3, @NonNull ColorSwatchBinding colorPicker4,
      @NonNull ColorSwatchBinding colorPicker5, @NonNull LinearLayout colorPickerList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.colorPicker1 = colorPicker1;
    this.colorPicker2 = colorPicker2;
    this.colorPicker3 = colorPicker3;
    this.colorPicker4 = colorPicker4;
    this.colorPicker5 = colorPicker5;
    this.colorPickerList = colorPickerList;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the new root, not the parent, and bind can
    // read it. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.pass_details_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving this labeled block early keeps the id of the
    // first missing child for the error message below.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.color_picker_1;
      View colorPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker1 == null) {
        break missingId;
      }
      // The swatch view is wrapped only after the null check above, so ColorSwatchBinding.bind is
      // never handed null from here.
      ColorSwatchBinding binding_colorPicker1 = ColorSwatchBinding.bind(colorPicker1);

      id = R.id.color_picker_2;
      View colorPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker2 == null) {
        break missingId;
      }
      ColorSwatchBinding binding_colorPicker2 = ColorSwatchBinding.bind(colorPicker2);

      id = R.id.color_picker_3;
      View colorPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker3 == null) {
        break missingId;
      }
      ColorSwatchBinding binding_colorPicker3 = ColorSwatchBinding.bind(colorPicker3);

      id = R.id.color_picker_4;
      View colorPicker4 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker4 == null) {
        break missingId;
      }
      ColorSwatchBinding binding_colorPicker4 = ColorSwatchBinding.bind(colorPicker4);

      id = R.id.color_picker_5;
      View colorPicker5 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker5 == null) {
        break missingId;
      }
      ColorSwatchBinding binding_colorPicker5 = ColorSwatchBinding.bind(colorPicker5);

      id = R.id.color_picker_color_list;
      LinearLayout colorPickerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerList == null) {
        break missingId;
      }

      // Unlike the other lookups, the title id is taken from another package's R class rather than
      // this app's R.
      id = com.karumi.dexter.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PassColorPickerBinding((LinearLayout) rootView, closeIcon, binding_colorPicker1,
          binding_colorPicker2, binding_colorPicker3, binding_colorPicker4, binding_colorPicker5,
          colorPickerList, title);
    }
    // getResourceName yields the full package:type/entry name, so a missing third swatch is
    // reported by the color_picker_3 name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
