/*
 * Forwards checked-state changes of a CompoundButton to a CheckedCallback, adding the position
 * fixed at construction, so one callback shared by several buttons can tell which one changed.
 */
package app.listeners;

import android.widget.CompoundButton;

/**
 * A listener to changes in the checked state, tagged with an index
 */
public final class IndexedCheckListener implements CompoundButton.OnCheckedChangeListener {
  final CheckedCallback callback;
  final int position;

  public IndexedCheckListener(CheckedCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface CheckedCallback {
    void onItemChecked(int index, CompoundButton buttonView, boolean isChecked);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    callback.onItemChecked(position, buttonView, isChecked);
  }
}
