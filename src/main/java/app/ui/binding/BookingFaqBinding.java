/*
 * View binding for the fragment_booking_faq layout, whose root is a LinearLayout. bind looks up
 * the close icon, the help-centre button and the web view, and fails fast with the resource name
 * of the first missing id. inflate builds the view tree and then calls bind. The help-centre
 * container is not a separate child but the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

public final class BookingFaqBinding {
  private final LinearLayout rootView;

  public final ImageView close;

  public final LinearLayout helpCentreContainer;

  public final MaterialButton helpCentreButton;

  public final WebView webView;

  private BookingFaqBinding(LinearLayout rootView, ImageView close,
      LinearLayout helpCentreContainer, MaterialButton helpCentreButton, WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.helpCentreContainer = helpCentreContainer;
    this.helpCentreButton = helpCentreButton;
    this.webView = webView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BookingFaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found; only a full set of views reaches the return.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout, so it and getRootView return the same
      // view.
      LinearLayout helpCentreContainer = (LinearLayout) rootView;

      id = R.id.help_centre;
      MaterialButton helpCentreButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helpCentreButton == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BookingFaqBinding((LinearLayout) rootView, close, helpCentreContainer,
          helpCentreButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookingFaqBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Inflating with attach set to false and adding the view by hand keeps the inflated layout as
    // the returned root; when attachToRoot is true, viewGroup must be non-null or addView throws.
    View root = layoutInflater.inflate(R.layout.fragment_booking_faq, viewGroup, false);
    if (attachToRoot) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
}
