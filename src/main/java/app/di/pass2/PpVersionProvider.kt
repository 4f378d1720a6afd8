/*
 * Gives the current privacy policy page version from the cached page, with a fallback version
 * bundled as a string resource.
 */
package app.di.pass2

import android.content.Context
import app.data.remote.DelegatingBookingRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import io.reactivex.Single

class PpVersionProvider(
    private val pagesRepository: DelegatingBookingRepository,
    private val context: Context
) {

    /**
     * A non-integer page version also falls back, because a toInt failure in map becomes an error.
     * The fallback string is parsed when the Single is built.
     */
    fun getPpVersion(): Single<Int> =
        pagesRepository.getPassPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_ONLY)
            .map { page -> page.version.toInt() }
            .onErrorReturnItem(context.getString(R.string.version_local_ppmp).toInt())
}
