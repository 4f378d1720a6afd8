/*
 * Sets a Holder's listener field to the given SchedulerProvider.
 */
package app.ticket;

import app.scheduler.SchedulerProvider;

public final class ListenerInjector {
  public static void injectListener(Holder instance, SchedulerProvider listener) {
    instance.listener = listener;
  }
}
