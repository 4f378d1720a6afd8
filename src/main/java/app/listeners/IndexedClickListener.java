/*
 * Forwards clicks on a View to a ClickCallback together with the position fixed at construction,
 * letting one callback serve many views and tell them apart.
 */
package app.listeners;

import android.view.View;

/**
 * A listener for clicks, tagged with an index
 */
public final class IndexedClickListener implements View.OnClickListener {
  final ClickCallback callback;
  final int position;

  public IndexedClickListener(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface ClickCallback {
    void onItemClicked(int index, View view);
  }

  @Override
  public void onClick(View v) {
    callback.onItemClicked(position, v);
  }
}
