/*
 * Builds MoreViewModel from its four dependencies for ViewModelProvider. create ignores modelClass
 * and casts the new instance to T without a check, so this factory must only be used to request
 * MoreViewModel. A request for any other class fails with a ClassCastException at the call site.
 */
package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.factory.UserLoginPreference
import login.config.AppConfig
import app.myaccount.AppSyncSession
import app.trips2.MyAccountAwsDataSource

class MoreViewModelFactory(
    private val userLoginPreference: UserLoginPreference,
    private val myAccountAwsDataSource: MyAccountAwsDataSource,
    private val mutationQueueListenerUseCase: AppSyncSession,
    private val variantConfigs: AppConfig
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MoreViewModel(
            userLoginPreference,
            myAccountAwsDataSource,
            mutationQueueListenerUseCase,
            variantConfigs
        ) as T
    }
}
