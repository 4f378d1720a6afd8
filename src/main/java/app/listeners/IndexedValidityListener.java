/*
 * Forwards each validation result from a ValidationListener to a ValidityCallback, together with
 * the position fixed at construction, so one callback can track the validity of many indexed
 * inputs.
 */
package app.listeners;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText.ValidationListener;

/**
 * A listener that forwards validity changes together with an index
 */
public final class IndexedValidityListener implements ValidationListener {
  final ValidityCallback callback;
  final int position;

  public IndexedValidityListener(ValidityCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface ValidityCallback {
    void onValidityChanged(int index, boolean valid);
  }

  @Override
  public void onValidated(boolean valid) {
    callback.onValidityChanged(position, valid);
  }
}
