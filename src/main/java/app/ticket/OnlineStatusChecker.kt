/*
 * Turns the config's offline limits and the stored last-online time into an OnlineStatus.
 * getStatus loads the config params cache-first and maps them through toStatus, which reads the
 * device info store at that moment.
 */
package app.ticket

import app.cache.CachePolicy
import app.di.factories.DeviceInfoStore
import app.factory2.PassRepository
import io.reactivex.Single
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * Compares the last time the device was online (stored with the device info) with the offline
 * hours the config allows.
 */
class OnlineStatusChecker(
    private val passRepository: PassRepository,
    private val deviceInfoStorage: DeviceInfoStore
) {

    fun getStatus(): Single<OnlineStatus> =
        passRepository.getConfigParams(CachePolicy.CACHE_FIRST).map { toStatus(it) }

    private fun toStatus(configParams: ConfigParams): OnlineStatus {
        if (!deviceInfoStorage.hasDeviceInfo()) return OnlineStatus.Unavailable
        // Whole hours, truncated, so 71h59m offline counts as 71.
        val hoursNotOnline = Duration.between(deviceInfoStorage.read().lastOnline, OffsetDateTime.now()).toHours().toInt()
        val maximumHours = configParams.maximumHoursOfflineFlexiPass
        return when {
            // The limit check runs first, so a device past both thresholds is Unavailable. For
            // example, with a limit of 72, a notice threshold of 48 and 50 hours offline, the
            // result is OnlineNeededSoon(50, 22).
            hoursNotOnline >= maximumHours -> OnlineStatus.Unavailable
            hoursNotOnline >= configParams.maximumHoursOfflineFlexiPassNotification ->
                OnlineStatus.OnlineNeededSoon(hoursNotOnline, maximumHours - hoursNotOnline)
            else -> OnlineStatus.Online
        }
    }
}
