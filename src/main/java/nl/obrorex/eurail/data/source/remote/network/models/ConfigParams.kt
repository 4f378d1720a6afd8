/*
 * Offline-hour limits for flexi and continuous passes, each paired with a lower notification
 * threshold by default.
 */
package nl.obrorex.eurail.data.source.remote.network.models

data class ConfigParams(
  val maximumHoursOfflineFlexiPass: Int = 49,
  val maximumHoursOfflineFlexiPassNotification: Int = 36,
  val maximumHoursOfflineContinuousPass: Int = 49,
  val maximumHoursOfflineContinuousPassNotification: Int = 36
)
