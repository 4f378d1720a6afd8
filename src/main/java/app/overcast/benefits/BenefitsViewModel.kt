/*
 * Loads benefits and a pass-verification flag, and turns a tap on a benefit into a one-time
 * navigation action. loadBenefits starts two Rx subscriptions, both held in one
 * CompositeDisposable that onCleared clears. The first fetches benefits, sorts them by ordering
 * and posts them to the benefits LiveData, posting an empty list on failure. The second stores the
 * isLoggedIn result in verifiedCache, which showBenefit reads, so a locked benefit leads to pass
 * verification until that request has returned true.
 */
package app.overcast.benefits

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BenefitsRepository
import app.data.remote.DelegatingFavoriteRepository
import app.scheduler.SchedulerProvider
import app.ui2.Logger
import app.ui2.OneTimeValue
import app.ui2.ProviderPreferences
import benefit.models.Benefit
import benefits.filter.BenefitFilter
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.disposables.CompositeDisposable

class BenefitsViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val benefitRepository: BenefitsRepository,
    private val passManager: ProviderPreferences,
    private val passRefRepository: DelegatingFavoriteRepository
) :
    ViewModel() {

    private val benefitCache = CompositeDisposable()

    val benefits: MutableLiveData<List<Benefit>> by lazy { MutableLiveData<List<Benefit>>() }

    val passRefs: MutableLiveData<BenefitFilter> by lazy { MutableLiveData<BenefitFilter>() }
    val actions = MutableLiveData<OneTimeValue<BenefitAction>>()

    override fun onCleared() {
        super.onCleared()
        benefitCache.clear()
    }

    /**
     * Null until the isLoggedIn request completes, and set back to null on error. Only an exact
     * true lets a locked benefit open directly.
     */
    private var verifiedCache: Boolean? = null

    fun showBenefit(benefit: Benefit) {
        if (benefit.isLocked && verifiedCache != true) {
            actions.value = OneTimeValue(BenefitAction.ShowPassVerification(benefit))
        } else {
            actions.value = OneTimeValue(BenefitAction.ShowBenefit(benefit))
        }
    }

    fun loadBenefits(cacheOnly: Boolean = true) {
        Logger.warn("Loading Benefits from : %s", if (cacheOnly) "CACHE" else "NETWORK")
        // With cacheOnly=true the benefits request uses CACHE_FIRST, so cached data is preferred;
        // false tries the network first.
        val fetcher = if (cacheOnly) AppSyncResponseFetchers.CACHE_FIRST else AppSyncResponseFetchers.NETWORK_FIRST

        // The negated isInterrail setting is passed to the repository as isDeu.
        val isDeu = !passManager.isInterrail
        benefitCache.add(
            benefitRepository.getAllOvercastBenefits(fetcher, isDeu)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(::onBenefitsLoaded, ::onBenefitsError)
        )

        // Unlike the benefits request, the cached path here is CACHE_ONLY, so with cacheOnly=true
        // the verification flag never comes from the network.
        val passRefFetcher = if (cacheOnly) AppSyncResponseFetchers.CACHE_ONLY else AppSyncResponseFetchers.NETWORK_FIRST

        benefitCache.add(
            passRefRepository.isLoggedIn(passRefFetcher)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .subscribe(::onPassRefsLoaded, ::onPassRefsError)
        )
    }

    private fun onBenefitsLoaded(loadedBenefits: List<Benefit>) {
        benefits.value = loadedBenefits.sortedBy { it.ordering }
    }

    private fun onBenefitsError(ignored: Throwable) {
        benefits.value = emptyList()
    }

    private fun onPassRefsLoaded(isValid: Boolean?) {
        verifiedCache = isValid
    }

    private fun onPassRefsError(ignored: Throwable) {
        verifiedCache = null
    }

    sealed class BenefitAction {
        data class ShowBenefit(val benefit: Benefit) : BenefitAction()
        data class ShowPassVerification(val benefit: Benefit) : BenefitAction()
    }
}
