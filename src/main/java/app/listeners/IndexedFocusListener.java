/*
 * Forwards focus changes of a View to a FocusCallback, adding the position fixed at construction,
 * so a single callback can handle focus for many indexed fields.
 */
package app.listeners;

import android.view.View;

/**
 * A listener to changes in the focus, tagged with an index
 */
public final class IndexedFocusListener implements View.OnFocusChangeListener {
  final FocusCallback callback;
  final int position;

  public IndexedFocusListener(FocusCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface FocusCallback {
    void onItemFocusChanged(int index, View v, boolean hasFocus);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    callback.onItemFocusChanged(position, v, hasFocus);
  }
}
