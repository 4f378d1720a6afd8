/*
 * View binding for basic_recycler_fragment, whose root view is the RecyclerView itself. bind casts
 * the root, and inflate builds the layout unattached before binding it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

public final class RecyclerFragmentBinding {
  private final RecyclerView rootView;

  public final RecyclerView recyclerView;

  private RecyclerFragmentBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFragmentBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException for a null root, even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the recycler view itself.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecyclerFragmentBinding((RecyclerView) rootView, recyclerView);
  }

  @NonNull
  public static RecyclerFragmentBinding inflate(
      @NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot) {
    // Inflating with attach set to false keeps the RecyclerView as the returned root; attachToRoot
    // true needs a non-null viewGroup.
    View root = layoutInflater.inflate(R.layout.basic_recycler_fragment, viewGroup, false);
    if (attachToRoot) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
}
