package app.di5;

import nl.obrorex.eurail.ui.conditions.DocumentsActivity;
import wa.b_2;

/**
 * Builder must use DocumentsActivity, the same type argument as this interface.
 */
public interface DocumentsActivityInjector extends b_2<DocumentsActivity> {
  interface Builder extends b_2.a_2<DocumentsActivity> {
  }
}
