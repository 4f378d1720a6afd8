/*
 * Reports the current state of the user's DEU pass without changing it. execute reads the cached
 * favourite pass references and picks the first one flagged isDeu. It then loads that pass's
 * details and maps either the pass status or the exception raised while loading to a
 * PassStateSuccess or PassStateError value. Both enums share the PassStateResult marker, so
 * callers receive a single type. Statuses and exceptions with no mapping produce null.
 */
package app.di.services

import app.data.ProductSource
import app.factory2.PassRepository.InvalidPassDateException
import app.pass.remote.PassRepository.IncompatibleAppException
import app.pass.remote.PassRepository.InvalidStateException
import app.pass.remote.PassRepository.NoPassesForRedeemException
import app.pass.remote.PassRepository.ResourceForbiddenException
import app.scheduler.SchedulerProvider
import app.trips2.PassRefRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.PassStatus
import timber.log.Timber

class GetDeuPassState(
    private val passRepository: ProductSource,
    private val passRefAwsDataSource: PassRefRepository,
    private val schedulerProvider: SchedulerProvider
) {

    // Returns null when the pass state can't be determined
    suspend fun execute(): PassStateResult? {
        Timber.tag("[OnBoarding]").d("Trying to fetch DEU pass")
        
        // CACHE_FIRST lets a cached favourites list answer before the network is asked. A missing
        // DEU reference is reported as GENERIC, not as null.
        val deuPassRef = passRefAwsDataSource.getAllFavourites(AppSyncResponseFetchers.CACHE_FIRST).await().firstOrNull {
            it.isDeu
        } ?: run {
            Timber.tag("[OnBoarding]").w("GetDeuPass No pass to redeem")
            return PassStateError.GENERIC
        }

        return try {
            val pass = passRepository.getProductDetails(
                deuPassRef.passId
            ).subscribeOn(schedulerProvider.trampolineScheduler()).await()
            // Any status other than these four falls through to null, so callers must handle a
            // missing result as well as the enum values.
            when (pass.state) {
                PassStatus.REDEEMED -> PassStateSuccess.ALREADY_REDEEMED
                PassStatus.ACTIVATED -> PassStateSuccess.SUCCESS_ACTIVE
                PassStatus.EXPIRED -> PassStateSuccess.SUCCESS_EXPIRED
                PassStatus.BLOCKED -> PassStateError.BLOCKED
                else -> null
            }
        } catch (e: Exception) {
            // CancellationException is rethrown first so that coroutine cancellation is not turned
            // into a result. A forbidden resource maps to a success variant meaning the pass
            // exists but is not bound to this device.
            when (e) {
                is CancellationException -> throw e
                is InvalidPassDateException -> PassStateError.INVALID_SCHEMA
                is InvalidStateException -> PassStateError.GENERIC
                is NoPassesForRedeemException -> PassStateError.GENERIC
                is ResourceForbiddenException -> PassStateSuccess.PASS_NOT_BINDED_IN_DEVICE
                is IncompatibleAppException -> PassStateError.GENERIC
                else -> {
                    Timber.d(e , "DEU Pass is not available for this user with this device yet.")
                    null
                }
            }
        }
    }

    interface PassStateResult

    enum class PassStateSuccess : PassStateResult {
        PASS_NOT_BINDED_IN_DEVICE,
        SUCCESS_ACTIVE,
        SUCCESS_EXPIRED,
        SUCCESS_FIX,
        ALREADY_REDEEMED
    }

    enum class PassStateError : PassStateResult {
        GENERIC,
        INVALID_SCHEMA,
        BLOCKED
    }
}
