/*
 * Redeems the user's DEU pass and reduces the outcome to a RedeemResult. execute finds the first
 * favourite pass reference flagged isDeu and requests that product with the stored terms and
 * privacy policy versions plus the caller's acceptance flag. The returned pass is then passed to
 * mapPassToState. Exceptions from the request or from the mapping go through mapRedeemError, so
 * they reach the caller as RedeemError or RedeemOutcome values. A missing DEU reference,
 * cancellation and failures of the favourites lookup still escape as exceptions.
 */
package app.di.services

import app.data.ProductSource
import app.factory2.PassRepository.EmptyResponseException
import app.factory2.PassRepository.InvalidPassDateException
import app.pass.remote.PassRepository.AlreadyRedeemedException
import app.pass.remote.PassRepository.DeviceBindException
import app.scheduler.SchedulerProvider
import app.terms.TermsVersionStore
import app.trips2.PassRefRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus
import timber.log.Timber

class RedeemDeuPass(
    private var passRepository: ProductSource,
    private var passRefAwsDataSource: PassRefRepository,
    private val schedulerProvider: SchedulerProvider,
    private var termsAndConditionsManager: TermsVersionStore
) {

    private fun mapPassToState(pass:  Pass) : RedeemResult{
        // Unlike GetDeuPassState, a REDEEMED status counts here as a fresh redeem, not an earlier
        // one.
        return when (pass.state) {
            PassStatus.REDEEMED -> RedeemOutcome.SUCCESS_REDEEM
            PassStatus.ACTIVATED -> RedeemOutcome.SUCCESS_ACTIVE
            PassStatus.EXPIRED -> RedeemOutcome.SUCCESS_EXPIRED
            PassStatus.BLOCKED -> RedeemError.BLOCKED
            else -> {
                Timber.tag("[OnBoarding]").w("Unexpected DEU Pass state : " + pass.state)
                RedeemError.GENERIC
            }
        }
    }

    private fun mapRedeemError(e: Throwable): RedeemResult {
        return when (e) {
            // An empty response is treated as a successful redeem
            is EmptyResponseException -> RedeemOutcome.SUCCESS_REDEEM
            is AlreadyRedeemedException -> RedeemOutcome.ALREADY_REDEEMED_ON_DIFFERENT_DEVICE
            is DeviceBindException -> RedeemError.PASS_ACTIVATED_ON_DIFFERENT_DEVICE
            is InvalidPassDateException -> RedeemError.INVALID_SCHEMA
            else -> {
                Timber.tag("[OnBoarding]").i(e, "RedeemDeuPass unexpected error")
                RedeemError.GENERIC
            }
        }
    }

    suspend fun execute(termsAccepted: Boolean): RedeemResult {

        Timber.tag("[OnBoarding]").d("Trying to redeem DEU pass")

        val deuPassRef = passRefAwsDataSource.getAllFavourites(AppSyncResponseFetchers.CACHE_FIRST).await().firstOrNull {
            it.isDeu
        } ?: run {
            // This is thrown, not returned as a RedeemResult, so the caller of execute must catch
            // it.
            throw Exception("RedeemDeuPass No pass to redeem")
        }

        val passId = deuPassRef.passId
        // The product request carries the terms and privacy policy versions held by
        // termsAndConditionsManager together with termsAccepted.
        val pass = try {
            passRepository.getProduct(
                passId,
                termsAndConditionsManager.termsPassVersion,
                termsAndConditionsManager.privacyPolicyPassVersion,
                termsAccepted
            ).subscribeOn(schedulerProvider.trampolineScheduler())
                .await()
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so it must be rethrown before the
            // general catch below, or a cancelled coroutine would be mapped to GENERIC.
            throw e
        } catch (e: Exception) {
            return mapRedeemError(e)
        }
        return try {
            mapPassToState(pass)
        } catch (e: Exception) {
            mapRedeemError(e)
        }
    }
}
