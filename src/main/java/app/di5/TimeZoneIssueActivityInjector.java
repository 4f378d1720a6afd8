package app.di5;

import nl.obrorex.eurail.ui.blocking.timesettings.TimeZoneIssueActivity;
import wa.b_2;

/**
 * Builder must use TimeZoneIssueActivity, the same type argument as this interface.
 */
public interface TimeZoneIssueActivityInjector extends b_2<TimeZoneIssueActivity> {
  interface Builder extends b_2.a_2<TimeZoneIssueActivity> {
  }
}
