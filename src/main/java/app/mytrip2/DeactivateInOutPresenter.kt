/*
 * Runs a pass deactivation request and reports the result through callbacks and a shared loading
 * flag. attach must be called first with the disposable container and loader LiveData.
 * deactivateInOut then checks connectivity, sets the loader, calls PassRepository.deactivatePass
 * and observes the result on the main-thread scheduler. Both result handlers clear the loader
 * before invoking the caller's callback, and errors are narrowed to a DeactivationError.
 */
package app.mytrip2

import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import app.factory2.PassRepository
import app.network.graphql.NetworkUtils
import app.scheduler.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import nl.obrorex.eurail.data.source.models.Pass

class DeactivateInOutPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val networkUtils: NetworkUtils,
    private val passRepository: PassRepository
) {
    private var disposable: CompositeDisposable? = null
    private var loader: MutableLiveData<Boolean>? = null

    fun attach(
        disposable: CompositeDisposable,
        loader: MutableLiveData<Boolean>
    ) {
        this.disposable = disposable
        this.loader = loader
    }

    fun deactivateInOut(
        pass: Pass?,
        number: Int?,
        success: () -> Unit,
        failure: (DeactivationError) -> Unit
    ) {
        // Throws IllegalStateException if attach has not run yet.
        check(disposable != null)
        check(loader != null)
        // A null pass ends the call silently: no callback runs and the loader is untouched.
        pass ?: return
        if (!networkUtils.isConnected()) {
            failure.invoke(DeactivationError.NO_CONNECTION)
            return
        }
        number?.let { notNullNumber ->
            loader?.setValue(true)
            disposable?.add(fetchPassData(pass.passId, notNullNumber, pass.version)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { onActivateSuccess(success, it) },
                    { onActivateError(failure, it) },
                )
            )
            return
        }
        // Reached only when number is null, after the connectivity check has passed.
        failure.invoke(DeactivationError.GENERIC_ERROR)
    }

    private fun fetchPassData(
        passIdValue: String,
        numberValue: Int,
        version: Int,
    ): Single<Pass> {
        return passRepository.deactivatePass(passIdValue, numberValue, version)
    }

    private fun onActivateSuccess(success: () -> Unit, it: Pass) {
        loader?.setValue(false)
        success.invoke()
    }

    private fun onActivateError(failure: (DeactivationError) -> Unit, error: Throwable) {
        loader?.setValue(false)
        // Only the repository's past-travel-date exception maps to PAST_DATE; every other
        // throwable becomes GENERIC_ERROR.
        if (error is app.pass.remote.PassRepository.TravelDateInPastException) {
            failure.invoke(DeactivationError.PAST_DATE)
            return
        }
        failure.invoke(DeactivationError.GENERIC_ERROR)
    }
}
