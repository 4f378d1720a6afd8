/*
 * Every content setter stores html or url and then calls show, which does nothing until
 * onCreateView has built the WebView. onViewCreated calls show again, so stored content appears at
 * that point. Setting one of html or url clears the other. The JavaScript flag is copied into the
 * view only when the view is created, whereas the external-link and back flags are read each time
 * they are used.
 */
package web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.injection.ImageCache
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.resources.BaseFragment
import app.ui2.DrawableEncoder
import login.config.AppConfig

/**
 * Shows an HTML body or a web page in a WebView. Content given before the view exists is kept and
 * shown once it is created.
 */
open class ReleaseNotesWebFragment : BaseFragment() {

    /**
     * These five are set from outside by ConfigInjector and DependencyInjector, not by the
     * fragment itself.
     */
    lateinit var generalPreferences: GeneralPreferences
    lateinit var appConfig: AppConfig
    lateinit var imageCache: ImageCache
    lateinit var drawableEncoder: DrawableEncoder
    lateinit var networkUtils: NetworkUtils

    protected lateinit var webView: WebView

    private var html: String? = null
    private var url: String? = null
    private var styleSheet: String? = null
    private var cssFallback: String? = null
    private var defaultStyle = false
    private var backNavigationEnabled = false
    private var javaScriptEnabled = false
    private var openLinksInExternalBrowser = false

    override val screenName: String?
        get() = javaClass.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built in code and not inflated. Because it is lateinit, show and handleBack
        // check isInitialized before they touch it.
        webView = WebView(requireContext())
        // This is read only here, so configure has to be called before the view is created to have
        // any effect.
        webView.settings.javaScriptEnabled = javaScriptEnabled
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView follow the link itself. The flag is read on
                // every click, so a change takes effect at once.
                if (!openLinksInExternalBrowser) return false
                // If no app can handle the VIEW intent, startActivity throws
                // ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, request.url))
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                this@ReleaseNotesWebFragment.onPageFinished(view, url)
            }
        }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call is what shows content that was given before the view existed.
        show()
    }

    /**
     * Called from the WebViewClient after each page finishes loading. It does nothing here, so
     * subclasses override it.
     */
    open fun onPageFinished(mWebView: WebView, url: String) {}

    /** Shows a whole HTML document as it is. */
    fun loadHtml(body: String) {
        html = body
        // Clearing url keeps show from loading both kinds of content.
        url = null
        show()
    }

    /** Shows an HTML body with the style sheet set by setStyleSheet (or the fallback), if any. */
    fun loadContent(body: String) {
        // wrap reads defaultStyle, styleSheet and cssFallback at this moment, so set them first.
        // Changing them later has no effect until the content is loaded again.
        loadHtml(wrap(body))
    }

    /** Shows an HTML body; with [defaultStyle] the app's bundled style sheet is applied too. */
    fun loadContent(body: String?, defaultStyle: Boolean) {
        // The flag stays set, so a later loadContent(body) without it uses the last value given.
        this.defaultStyle = defaultStyle
        loadContent(body.orEmpty())
    }

    fun setBody(body: String?) {
        // A null body leaves the current content as it is.
        body?.let { loadContent(it, true) }
    }

    fun setReleaseNotes(notes: String) {
        loadContent(notes, true)
    }

    fun setStyleSheet(css: String?) {
        styleSheet = css
    }

    fun setCssFallback(css: String?) {
        cssFallback = css
    }

    fun loadUrl(pageUrl: String) {
        url = pageUrl
        html = null
        show()
    }

    fun configure() {
        javaScriptEnabled = true
    }

    fun setBackNavigationEnabled(enabled: Boolean) {
        backNavigationEnabled = enabled
    }

    fun setOpenLinksInExternalBrowser(external: Boolean) {
        openLinksInExternalBrowser = external
    }

    /** Goes back in the page history when allowed; true when the back press was used here. */
    fun handleBack(): Boolean {
        // The isInitialized check avoids UninitializedPropertyAccessException when back is pressed
        // before the view exists.
        if (!backNavigationEnabled || !this::webView.isInitialized || !webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    fun handleBackPressed(): Boolean = handleBack()

    private fun show() {
        if (!this::webView.isInitialized) return
        url?.let { webView.loadUrl(it) }
        html?.let { webView.loadDataWithBaseURL(ASSETS, it, "text/html", "UTF-8", null) }
    }

    private fun wrap(body: String): String {
        val link = if (defaultStyle) "<link rel=\"stylesheet\" href=\"$DEFAULT_STYLE\">" else ""
        // styleSheet takes precedence over cssFallback. With styleSheet null and cssFallback "p{}"
        // the head gets "<style>p{}</style>"; with both null it gets no style block.
        val css = (styleSheet ?: cssFallback)?.let { "<style>$it</style>" } ?: ""
        return "<html><head>$link$css</head><body>$body</body></html>"
    }

    private companion object {
        const val ASSETS = "file:///android_asset/"
        const val DEFAULT_STYLE = "default_style.css"
    }
}
