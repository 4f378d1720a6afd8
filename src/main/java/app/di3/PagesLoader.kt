/*
 * Fetches the HTML body for one PageType from the repository and passes it to an attached
 * PageView, or tells the view to show its bundled page when the fetch fails. A caller must call
 * setPageType first and then onValue to attach the view; onValue starts the fetch unless a result
 * was already delivered. onClose detaches the view and cancels any request still running. The
 * fetch runs on the provider's IO scheduler and results arrive on the main thread, so the view is
 * only touched there. getUrl gives the asset path that the fallback page is read from.
 */
package app.di3

import io.reactivex.Single
import app.data.remote.DelegatingBookingRepository
import app.scheduler.SchedulerProvider
import app.ui2.Logger
import app.ui2.ProviderPreferences
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.disposables.CompositeDisposable
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Announcement

/**
 * Loads the page for the PageType from the pages repository.
 */
class PagesLoader(
  private val schedulerProvider: SchedulerProvider,
  private val pagesRepository: DelegatingBookingRepository,
  private val variantConfig: AppConfig,
  private val passManager: ProviderPreferences
) : PagePresenter {

  private val tag = "[PagesLoader]"
  private val disposables = CompositeDisposable()
  private var view: PageView? = null
  /**
   * Set on both success and failure and never reset, so re-attaching the view after a result does
   * not fetch again; it stays false if onClose cancels a fetch, so the next onValue retries.
   */
  private var pageLoaded: Boolean = false
  /**
   * Must be set through setPageType before onValue or getUrl, or reading it throws.
   */
  private lateinit var pageType: PageType

  /**
   * Every query uses the CACHE_FIRST fetcher; four of them also pass the negated pass check from
   * passManager as a flag.
   */
  private fun getPage(): Single<Announcement> = when (pageType) {
    PageType.ABOUT -> pagesRepository.getAboutPage(AppSyncResponseFetchers.CACHE_FIRST, !passManager.isInterrail())
    PageType.ABOUT_TIMETABLE -> pagesRepository.getTimetablePage(AppSyncResponseFetchers.CACHE_FIRST, !passManager.isInterrail())
    PageType.TC_APP -> pagesRepository.getAppTermsPage(AppSyncResponseFetchers.CACHE_FIRST)
    PageType.PP_APP -> pagesRepository.getAppPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_FIRST)
    PageType.TC_PASS -> pagesRepository.getPassTermsPage(AppSyncResponseFetchers.CACHE_FIRST)
    PageType.PP_PASS -> pagesRepository.getPassPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_FIRST)
    PageType.TG -> pagesRepository.getTravelGuidePage(AppSyncResponseFetchers.CACHE_FIRST, !passManager.isInterrail())
    PageType.TG_PASS -> pagesRepository.getPassTravelGuidePage(AppSyncResponseFetchers.CACHE_FIRST)
    PageType.QS_GUIDE -> pagesRepository.getQuickStartGuidePage(AppSyncResponseFetchers.CACHE_FIRST, !passManager.isInterrail())
  }

  override fun getUrl(): String = when (pageType) {
    PageType.ABOUT -> "pages/About.html"
    PageType.ABOUT_TIMETABLE -> "pages/Timetable.html"
    PageType.TC_APP -> "pages/TC.html"
    PageType.PP_APP -> "pages/PP.html"
    PageType.TC_PASS -> "pages/TCMP.html"
    PageType.PP_PASS -> "pages/PPMP.html"
    // The account setting wins: when it is on, TG.html is used for every pass; otherwise the pass
    // check picks between the two variant files.
    PageType.TG -> {
      if (variantConfig.isAccountEnabled)
        "pages/TG.html"
      else
        if (passManager.isInterrail())
          "pages/TG_interrail.html"
        else
          "pages/TG_eurail.html"
    }
    PageType.TG_PASS -> "pages/TGMP.html"
    PageType.QS_GUIDE -> "pages/QSG.html"
  }

  override fun setPageType(pageType: PageType) {
    this.pageType = pageType
  }

  override fun onClose() {
    disposables.clear()
    view = null
  }

  fun loadPage() {
    // Clearing first disposes any earlier request, so a new call replaces rather than adds a
    // pending fetch.
    disposables.clear()
    // Subscribe on the provider's worker scheduler, deliver on the main thread.
    val subscribe = getPage()
      .subscribeOn(schedulerProvider.ioScheduler())
      .observeOn(schedulerProvider.mainThreadScheduler())
      .subscribe({ onPageLoaded(it) }, { onPageError(it) })
    disposables.add(subscribe)
  }

  private fun onPageLoaded(page: Announcement) {
    pageLoaded = true
    view?.showHtml(page.body)
  }

  /**
   * The error is logged and not rethrown; marking the page as loaded keeps the fallback from being
   * replaced by a new fetch on the next onValue.
   */
  private fun onPageError(throwable: Throwable) {
    Logger.forTag(tag).warn("Couldn't find Page : $pageType , using default page, error:")
    pageLoaded = true
    view?.showDefaultPage()
  }

  override fun onValue(value: PageView) {
    view = value
    if (!pageLoaded) {
      loadPage()
    }
  }
}
