/*
 * View binding for the pass_overview_header layout, whose root is a LinearLayout. bind finds the
 * avatar image and the header text and throws with the resource name of the first id that is
 * missing; inflate builds the tree and then binds it.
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

public final class NorraLioHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerAvatar;

  @NonNull
  public final TextView headerText;

  private NorraLioHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerAvatar, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerAvatar = headerAvatar;
    this.headerText = headerText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NorraLioHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of the block while id still names that view, so when both views
    // are absent the avatar is the one reported.
    missingId: {
      id = R.id.headerAvatar;
      ImageView headerAvatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type fails with
      // ClassCastException.
      return new NorraLioHeaderBinding((LinearLayout) rootView, headerAvatar, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NorraLioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.pass_overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
