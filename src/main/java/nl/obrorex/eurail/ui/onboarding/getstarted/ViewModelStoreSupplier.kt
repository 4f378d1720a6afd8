/*
 * Hands a ViewModelLazy the activity's own ViewModelStore, so view models created through it are
 * scoped to that activity.
 */
package nl.obrorex.eurail.ui.onboarding.getstarted

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreSupplier(@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE") private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
