/*
 * Adapts a Validator to an ErrorCallback: each validate call passes the position fixed at
 * construction plus the entered text, and the callback's InputValidation is returned unchanged as
 * the result.
 */
package app.listeners;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText.Validator;

import app.ui.InputValidation;

/**
 * A validator that delegates to a callback together with an index
 */
public final class IndexedErrorListener implements Validator {
  final ErrorCallback callback;
  final int position;

  public IndexedErrorListener(ErrorCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface ErrorCallback {
    InputValidation errorFor(int index, String text);
  }

  @Override
  public InputValidation validate(String it) {
    return callback.errorFor(position, it);
  }
}
