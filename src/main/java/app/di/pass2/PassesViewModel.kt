/*
 * Runs a screen's refresh of passes after new terms or privacy page versions. Each update method
 * sets isLoading, reads the current version or versions, and asks PassDocumentsUpdater to fetch
 * passes for them. It then reports the outcome as a one-shot refreshEvent of true or false. The
 * single-document updates then reload all passes without cache. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared, so results that arrive after clearing are
 * dropped.
 */
package app.di.pass2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.CachePolicy
import app.scheduler.SchedulerProvider
import app.ticket.GetPassesUseCase
import app.ui2.OneTimeValue
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class PassesViewModel(
    private val updatePassDocumentsUseCase: PassDocumentsUpdater,
    private val getTcPassPageUseCase: TcVersionProvider,
    private val getPpPassPageUseCase: PpVersionProvider,
    private val getAllPassesUseCase: GetPassesUseCase,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Adding to it after onCleared disposes the new subscription at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    private val refreshEvent: MutableLiveData<OneTimeValue<Boolean>> = MutableLiveData()

    /**
     * Both handlers run on the main thread through observeOn, which setting LiveData.value
     * requires.
     */
    private fun showSuccess() {
        isLoading.value = false
        refreshEvent.value = OneTimeValue(true)
    }
    private fun showFailure() {
        isLoading.value = false
        refreshEvent.value = OneTimeValue(false)
    }

    /**
     * Reload errors become completion, so a failed reload still ends in showSuccess.
     */
    private fun allPassesCompletable(): Completable {
        return getAllPassesUseCase.execute(CachePolicy.NO_CACHE)
            .ignoreElement()
            .onErrorComplete()
    }

    /**
     * Exposed as MutableLiveData, so callers can also write the loading flag.
     */
    val getIsLoading: MutableLiveData<Boolean>
        get() = isLoading

    val getRefreshEvent: LiveData<OneTimeValue<Boolean>>
        get() = refreshEvent

    fun updatePpPasses() {
        // Set synchronously, so each update method must be called on the main thread.
        isLoading.value = true

        disposables.add(
            getPpPassPageUseCase.getPpVersion()
                .flatMapCompletable { ppVersion -> updatePassDocumentsUseCase.fetchPasses(ppVersion = ppVersion) }
                .andThen(allPassesCompletable())
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { showSuccess() },
                    { showFailure() }
                )
        )
    }

    fun updateTcPasses() {
        isLoading.value = true

        disposables.add(
            getTcPassPageUseCase.getTcVersion()
                .flatMapCompletable { tcVersion -> updatePassDocumentsUseCase.fetchPasses(tcVersion = tcVersion) }
                .andThen(allPassesCompletable())
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { showSuccess() },
                    { showFailure() }
                )
        )
    }

    /**
     * Unlike the single-document updates, this one does not reload all passes afterwards.
     */
    fun updateBothPasses() {
        isLoading.value = true

        disposables.add(
            Single
                .zip(
                    getTcPassPageUseCase.getTcVersion(),
                    getPpPassPageUseCase.getPpVersion(),
                    BiFunction { tcVersion: Int, ppVersion: Int -> Pair(tcVersion, ppVersion) }
                )
                .flatMapCompletable { versions ->
                    updatePassDocumentsUseCase.fetchPasses(versions.first, versions.second)
                }
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { showSuccess() },
                    { showFailure() }
                )
        )
    }
}
