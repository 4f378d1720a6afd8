/*
 * Binds the what's-new layout. inflate creates a RelativeLayout tree, and bind fetches its
 * progress bar and RecyclerView by id and fails with a NullPointerException naming the first id it
 * cannot find. Instances come only from bind, so both public fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentWhatsNewBinding {
    private final RelativeLayout rootView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    private FragmentWhatsNewBinding(RelativeLayout rootView, ProgressBar progressBar,
        RecyclerView recyclerView) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
      return rootView;
    }

    public static FragmentWhatsNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      // Inflating against the parent without attaching returns the layout itself for bind; it is
      // added by hand only when asked, so parent must be non-null in that case.
      View root = inflater.inflate(R.layout.fragment_whatsnew, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentWhatsNewBinding bind(View rootView) {
      // Leaves the block with the id of the first view that is missing.
      int id;
      missingId: {
        id = R.id.progressBarWhatsNew;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.recyclerWhatsNew;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new FragmentWhatsNewBinding((RelativeLayout) rootView, progressBar, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
