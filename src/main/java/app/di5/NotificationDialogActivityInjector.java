package app.di5;

import nl.obrorex.eurail.utils.dialogs.NotificationDialogActivity;
import wa.b_2;

/**
 * Builder must use NotificationDialogActivity, the same type argument as this interface.
 */
public interface NotificationDialogActivityInjector extends b_2<NotificationDialogActivity> {
  interface Builder extends b_2.a_2<NotificationDialogActivity> {
  }
}
