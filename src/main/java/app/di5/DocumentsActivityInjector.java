/*
 * Dagger injector for DocumentsActivity; the nested Builder factory creates it for a given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.conditions.DocumentsActivity;
import dagger.android.AndroidInjector;

public interface DocumentsActivityInjector extends AndroidInjector<DocumentsActivity> {
  interface Builder extends AndroidInjector.Factory<DocumentsActivity> {
  }
}
