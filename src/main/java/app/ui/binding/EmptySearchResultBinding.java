/*
 * Exposes the four views of an empty-search-result layout (a button, an inner linear layout and
 * two text views) together with the root linear layout. bind() checks them in a fixed order:
 * button, option, body, header. The first one absent ends the lookup with a NullPointerException
 * carrying its resource name, and a binding is built only when all four exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import eu.interrail.tortevia.R;

public final class EmptySearchResultBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addManualEntryLink;

  @NonNull
  public final LinearLayout emptySearchOption;

  @NonNull
  public final TextView noResultBody;

  @NonNull
  public final TextView noResultHeader;

  private EmptySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button addManualEntryLink, @NonNull LinearLayout emptySearchOption,
      @NonNull TextView noResultBody, @NonNull TextView noResultHeader) {
    this.rootView = rootView;
    this.addManualEntryLink = addManualEntryLink;
    this.emptySearchOption = emptySearchOption;
    this.noResultBody = noResultBody;
    this.noResultHeader = noResultHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup: leaving it by break skips the
    // return and reaches the throw below.
    missingId: {
      id = R.id.addManualEntryLink;
      Button addManualEntryLink = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.addManualEntryLink);
      if (addManualEntryLink == null) {
        break missingId;
      }

      id = R.id.empty_state_search_option;
      LinearLayout emptySearchOption = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.empty_state_search_option);
      if (emptySearchOption == null) {
        break missingId;
      }

      id = R.id.no_result_body;
      TextView noResultBody = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.no_result_body);
      if (noResultBody == null) {
        break missingId;
      }

      id = R.id.no_result_header;
      TextView noResultHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.no_result_header);
      if (noResultHeader == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means callers must pass the layout's outer LinearLayout;
      // any other root type throws ClassCastException.
      return new EmptySearchResultBinding((LinearLayout) rootView, addManualEntryLink,
          emptySearchOption, noResultBody, noResultHeader);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
