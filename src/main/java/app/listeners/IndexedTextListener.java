package app.listeners;

import nl.obrorex.eurail.ui.utils.InputLayoutWithCounter.TextChangeListener;

/**
 * A listener to changes in the text value, tagged with an index
 */
public final class IndexedTextListener implements TextChangeListener {
  final TextCallback callback;
  final int position;

  public IndexedTextListener(TextCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface TextCallback {
    void onTextEntered(int index, String newText);
  }

  /**
   * Adds the fixed index to the text and hands it to onTextEntered; the string is passed on
   * unchanged.
   */
  @Override
  public void onTextChanged(String text) {
    this.callback.onTextEntered(position, text);
  }
}
