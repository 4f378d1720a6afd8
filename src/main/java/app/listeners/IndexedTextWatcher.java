package app.listeners;

import android.text.Editable;

/**
 * A listener to changes in the text value, tagged with an index
 */
public final class IndexedTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
  final TextChangedCallback callback;
  final int position;

  public IndexedTextWatcher(TextChangedCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface TextChangedCallback {
    void onTextChanged(int index, Editable editable);
  }

  /**
   * Forwards the edited text with the index fixed at construction, so one callback can tell many
   * fields apart.
   */
  @Override
  public void afterTextChanged(Editable s) {
    callback.onTextChanged(position, s);
  }
}
