/*
 * Gives interceptors a shared clock check. Subclasses pass each response's Date header and the
 * current time to checkServerDate. A gap of 15 minutes or more in either direction makes it ask
 * the timezone source to refresh.
 */
package interceptor

import app.timezone.AutoTimeZoneSource
import okhttp3.Interceptor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

abstract class BaseInterceptor(private val timezoneChecker: AutoTimeZoneSource) : Interceptor {

    fun checkServerDate(dateHeader: String?, referenceDate: Date) {
        dateHeader ?: return

        // An unparseable header makes SimpleDateFormat.parse throw ParseException, and nothing
        // here catches it.
        val parsedDate = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(dateHeader)
        parsedDate?.let {
            val time = parsedDate.time
            val refTime = referenceDate.time
            if (abs(time - refTime) >= 900000L) {
                // Server time and device time differ by 15 minutes or more.
                timezoneChecker.refresh()
            }
        }
    }

}
