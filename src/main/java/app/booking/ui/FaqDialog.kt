/*
 * Bottom-anchored dialog that fetches a single FAQ entry and shows its HTML body in a WebView.
 * Dagger fills the three lateinit fields in onAttach, before any later lifecycle step uses them.
 * onViewCreated sizes the window, wires the close and help centre buttons, and starts the load.
 * The request runs on the IO scheduler and delivers on the main thread. Its subscription is kept
 * in disposables so onDestroyView can cancel it before the binding is dropped.
 */
package app.booking.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.di.presenter.FaqFetcher
import app.faq2.FaqItem
import app.scheduler.SchedulerProvider
import app.ui.binding.BookingFaqBinding
import app.ui.showDefaultErrorDialogOnUiThread
import eu.interrail.tortevia.R
import login.config.AppConfig
import nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity
import ui.dialogs.BaseDialogFragment

open class FaqDialog : BaseDialogFragment() {
    private val screenName = "BookingFaqDialog"

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var _binding: BookingFaqBinding? = null
    private val binding get() = _binding!!

    /**
     * Set by injection in onAttach; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var variantConfigs: AppConfig
    lateinit var faqUseCase: FaqFetcher
    lateinit var schedulerProvider: SchedulerProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configureWindow()
        binding.close.setOnClickListener { dismiss() }
        binding.helpCentreButton.setOnClickListener {
            dismiss()
            HelpCenterActivity.start(requireContext())
        }

        loadFaq()
    }

    private fun loadFaq() {
        // Both the success and the error path touch the UI, so observeOn must stay on the main
        // thread scheduler.
        disposables.add(faqUseCase.bookingResCantSeeFaq
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(
                { faq -> onFaqLoaded(faq) },
                { throwable -> onFaqError(throwable) }
            )
        )
    }

    private fun onFaqLoaded(faq: FaqItem) {
        showFaqContent(faq)
    }

    /**
     * The throwable is not inspected, so every failure shows the same default error dialog.
     */
    private fun onFaqError(throwable: Throwable) {
        showDefaultErrorDialogOnUiThread()
    }

    private fun showFaqContent(faq: FaqItem) {
        // appName is used as the base URL, and no history URL is given.
        binding.webView.loadDataWithBaseURL(
            variantConfigs.appName, faq.body,
            "text/html", "UTF-8", null
        )
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the fields are set before anything later in the
        // lifecycle reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getDialogName(): String = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BookingFaqBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        // Cleared before _binding is nulled, so a late result cannot reach the binding getter and
        // throw.
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }

    private fun configureWindow() {
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // The height is three quarters of the screen, e.g. a 2000 px tall display gives
                // 1500. The gravity pins the dialog to the bottom centre.
                height = (resources.displayMetrics.heightPixels * 0.75f).toInt()
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
        }
    }
}
