/*
 * Dagger injector for NotificationDialogActivity; the nested Builder factory creates it from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.utils.dialogs.NotificationDialogActivity;
import dagger.android.AndroidInjector;

public interface NotificationDialogActivityInjector extends AndroidInjector<NotificationDialogActivity> {
  interface Builder extends AndroidInjector.Factory<NotificationDialogActivity> {
  }
}
