/*
 * Forwards spinner selections to a SpinnerCallback, adding the position fixed at construction.
 */
package app.listeners;

import nl.obrorex.eurail.utils.graphic.CustomSpinner.OnSelectionListener;

/**
 * A listener to spinner selections, tagged with an index
 */
public final class IndexedSpinnerListener implements OnSelectionListener {
  final SpinnerCallback callback;
  final int position;

  public IndexedSpinnerListener(SpinnerCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface SpinnerCallback {
    void onItemSelected(int index, int position);
  }

  @Override
  public void onSelected(int position) {
    // this.position is the fixed index and the parameter is the chosen entry, so a listener built
    // with 3 that reports selection 1 calls onItemSelected(3, 1).
    this.callback.onItemSelected(this.position, position);
  }
}
