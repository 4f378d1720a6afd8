/*
 * Writes the given AutoTimeZoneSource into the activity's public automaticTimezoneChecker field;
 * nothing else is injected.
 */
package app.ui.timezone;

import app.timezone.AutoTimeZoneSource;

import nl.obrorex.eurail.ui.blocking.timesettings.TimeZoneIssueActivity;

public final class TimeZoneIssueInjector {
  public static void injectPresenter(TimeZoneIssueActivity timeZoneIssueActivity, AutoTimeZoneSource cheker) {
    timeZoneIssueActivity.automaticTimezoneChecker = cheker;
  }
}
