/*
 * Gives activities shared behaviour: navigation logging on start, offline, error and info dialogs,
 * and a full-screen loading overlay. showLoading creates the overlay lazily and hideLoading
 * toggles it off. setLoadingObserver can drive both from a LiveData<Boolean>. A cancellable flag
 * set when loading starts lets onBackPressed drop the back action while the overlay is visible.
 * hideLoading, or a back press that gets through, resets the flag.
 */
package app.resources

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.ext.showErrorDialogWithResources
import app.ui2.Logger
import dagger.android.support.DaggerAppCompatActivity
import eu.interrail.tortevia.R
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import ui.dialogs.RenvaTiaInfoDialog
import ui.dialogs.TwoChoicesDialog2

/**
 * Base activity with common app related functionalities.
 */
open class BaseActivity : DaggerAppCompatActivity() {
    /**
     * Created on the first allowed showLoading call and kept for the activity's lifetime, so later
     * calls only toggle it.
     */
    private var loadingIndicator: LoadingIndicator? = null
    private var loadingCancellable: Boolean = false
    /**
     * Defaults to false, so showLoading does nothing unless a subclass overrides this to true.
     */
    protected open val isLoadingAllowed: Boolean = false

    override fun onStart() {
        super.onStart()
        Logger.forTag("[Navigation]").log("${this.javaClass.simpleName} started", true)
    }

    /**
     * Executes callbacks after retry and cancel
     */
    class OfflineDialogCallback(
        private val onRetry: () -> Unit,
        private val onCancel: (() -> Unit)?,
        private val onDismissAction: (() -> Unit)?
    ): TwoChoicesDialog2.TwoChoicesListener {

        /**
         * Bound to the negative close button; the retry callback sits on the second, positive
         * button.
         */
        override fun onFirstClick() {
            onCancel?.invoke()
        }

        override fun onSecondClick() {
            onRetry.invoke()
        }

        override fun onDismiss() {
            onDismissAction?.invoke()
        }

    }

    fun hideLoading() {
        loadingCancellable = false
        loadingIndicator?.setLoaderEnabled(false)
    }
    /**
     * Shows the offline alert dialog.
     */
    fun showOfflineDialog(
        onRetry: () -> Unit,
        onCancel: (() -> Unit)? = { hideLoading() } ,
        onDismissAction: (() -> Unit)? = { hideLoading() }
    ) {
        // With the default arguments, both closing and dismissing the dialog hide the loading
        // overlay, while retry leaves the overlay to the caller.
        TwoChoicesDialog2.newInstanceFromResources(
            this,
            R.string.general_error_activation_offline_title, // Title
            R.string.general_error_activation_offline_text, // Text
            R.string.general_error_updaterequired_close, // Negative button
            R.string.mypass_datanotready_retry, // Positive button
            true, // Negative dismisses
            true, // Positive dismisses
            listener = OfflineDialogCallback(onRetry, onCancel, onDismissAction)).show(this.supportFragmentManager, null)
    }

    /**
     * Shows a technical error dialog.
     */
    fun showErrorDialog(){
        showErrorDialogWithResources(R.string.general_dialog_error_description_technical)
    }

    fun showLoading(cancellable:Boolean = false) {
        if (!isLoadingAllowed) return
        // The overlay is attached to the window's root view only once; if that root is not a
        // ViewGroup, the indicator is still created but never attached.
        if (loadingIndicator == null) {
            loadingIndicator = LoadingIndicator(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                (window.decorView.rootView as? ViewGroup)?.addView(this)
            }
        }
        // Set again on every call, so a later non-cancellable showLoading clears an earlier
        // cancellable one.
        loadingCancellable = cancellable
        loadingIndicator?.setLoaderEnabled(true)
    }

    /**
     * Shows the information dialog.
     */
    fun showInfoDialog() {
        RenvaTiaInfoDialog.newInstance().show(this.supportFragmentManager, null)
    }

    /**
     * @param loadingState specifies an observer which streams loading state
     * @param cancellable when true, the 'back' action is ignored while the loader is visible
     */
    fun setLoadingObserver(loadingState: LiveData<Boolean>, cancellable: Boolean = false) {
        loadingState.observe(
            this,
            Observer {
                // Each emitted true shows the overlay and each false hides it; LiveData delivers
                // these only while this activity is at least started.
                if (it) {
                    showLoading(cancellable)
                } else {
                    hideLoading()
                }
            }
        )
    }

    @Suppress("OverridingDeprecatedMember", "Deprecation")
    override fun onBackPressed() {
        // While a cancellable load is visible, the press is dropped entirely; otherwise the
        // overlay is hidden before normal back handling runs.
        if (loadingIndicator?.visibility == View.VISIBLE && loadingCancellable) return
        loadingCancellable = false
        loadingIndicator?.setLoaderEnabled(false)
        super.onBackPressed()
    }
}
