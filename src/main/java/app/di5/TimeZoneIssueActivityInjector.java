/*
 * Dagger injector for TimeZoneIssueActivity; its Builder factory creates the injector from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.blocking.timesettings.TimeZoneIssueActivity;
import dagger.android.AndroidInjector;

public interface TimeZoneIssueActivityInjector extends AndroidInjector<TimeZoneIssueActivity> {
  interface Builder extends AndroidInjector.Factory<TimeZoneIssueActivity> {
  }
}
