/*
 * Exposes the header and link TextViews of an already-inflated layout whose root is a
 * ConstraintLayout. The static bind method looks up both children by id, then either returns a
 * filled instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class CommunityPlatformBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView platformHeader;

  @NonNull
  public final TextView platformLink;

  private CommunityPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView platformHeader, @NonNull TextView platformLink) {
    this.rootView = rootView;
    this.platformHeader = platformHeader;
    this.platformLink = platformLink;
  }

  @NonNull
  public static CommunityPlatformBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the missing view.
    missingId: {
      id = R.id.community_platform_header;
      TextView platformHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (platformHeader == null) {
        break missingId;
      }

      id = R.id.community_platform_link;
      TextView platformLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (platformLink == null) {
        break missingId;
      }

      // The cast requires the given root itself to be a ConstraintLayout; the two lookups search
      // beneath it.
      return new CommunityPlatformBinding((ConstraintLayout) rootView, platformHeader, platformLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
