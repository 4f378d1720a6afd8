package app.di5

import app.home.HomePresenterFactory
import app.redeem.ui.RedeemPassViewModel
import app.ticket.RouterProvider
import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import javax.inject.Provider
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity

/**
 * Injectors of the passes and tickets screens. AppComponent adds them to its injector map with
 * `new PassInjectors(this).addTo(androidInjectorFactories)`.
 */
internal class PassInjectors(private val app: AppComponent) {

    fun addTo(map: MutableMap<Class<*>, Provider<AndroidInjector.Factory<*>>>) {
        map[RedeemPassActivity::class.java] = Provider { AndroidInjector.Factory<RedeemPassActivity> { AndroidInjector { injectRedeemPassActivity(it) } } }
    }

    private fun injectRedeemPassActivity(instance: RedeemPassActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        instance.termsAndConditionsDialogProvider = app.termsAndConditionsUpdateDialogProvider
        instance.privacyPolicyDialogProvider = app.privacyPolicyDialogProvider
        instance.viewModelFactory = RedeemPassViewModel.ViewModelFactory(
            HomePresenterFactory.newInstance(
                app.productSourceProvider.get(),
                app.delegatingFavoriteRepositoryProvider.get(),
                app.delegatingTicketRepositoryProvider.get(),
                app.termsVersionStoreProvider.get(),
                RouterProvider.newInstance(app.delegatingTicketRepositoryProvider, app.delegatingFavoriteRepositoryProvider, app.delegatingItemRepositoryProvider).get(),
                app.delegatingItemRepositoryProvider.get()
            ),
            app.delegatingBookingRepositoryProvider.get(),
            app.termsVersionStoreProvider.get(),
            app.journeyNotifierProvider.get(),
            app.networkUtilsProvider.get(),
            app.analyticsTrackerProvider.get()
        )
    }
}
