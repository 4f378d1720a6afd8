/*
 * Logs each fragment start under the navigation tag using the subclass's screenName; a null
 * screenName skips the log.
 */
package app.resources

import app.ui2.Logger
import dagger.android.support.DaggerFragment

/**
 * Base fragment with common functionality.
 */
abstract class BaseFragment : DaggerFragment() {

    abstract val screenName: String?

    override fun onStart() {
        super.onStart()
        screenName?.apply { Logger.forTag("[Navigation]").log("$this Fragment has been started", true) }
    }
}
