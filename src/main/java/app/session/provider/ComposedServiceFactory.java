/*
 * Dagger factory that builds a NotificationScheduler from six dependencies: a Context, a
 * DeviceInfoStore, a GetConfigParamsUseCase, a DateProvider, a DeadlinePassChecker and a
 * SchedulerProvider. The constructor and create only store the providers, and nothing is resolved
 * until get(). get() calls each provider once and hands the results to newInstance, so every get()
 * builds a new scheduler from whatever each provider returns at that moment.
 */
package app.session.provider;

import javax.inject.Provider;

import android.content.Context;

import app.date.DateProvider;
import app.di.factories.DeviceInfoStore;
import app.scheduler.SchedulerProvider;
import app.ticket.GetConfigParamsUseCase;

import dagger.internal.Factory;

public final class ComposedServiceFactory implements Factory<NotificationScheduler> {

    private final Provider<Context> contextProvider;
    private final Provider<DeviceInfoStore> dataProvider;
    /**
     * Field names do not follow their types: dataProvider supplies the DeviceInfoStore,
     * repositoryProvider the GetConfigParamsUseCase, preferencesProvider the DateProvider,
     * walletProvider the DeadlinePassChecker and networkProvider the SchedulerProvider.
     */
    private final Provider<GetConfigParamsUseCase> repositoryProvider;
    private final Provider<DateProvider> preferencesProvider;
    private final Provider<DeadlinePassChecker> walletProvider;
    private final Provider<SchedulerProvider> networkProvider;

    public ComposedServiceFactory(Provider<Context> contextProvider, Provider<DeviceInfoStore> dataProvider,
                                  Provider<GetConfigParamsUseCase> repositoryProvider, Provider<DateProvider> preferencesProvider,
                                  Provider<DeadlinePassChecker> walletProvider, Provider<SchedulerProvider> networkProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.walletProvider = walletProvider;
        this.networkProvider = networkProvider;
    }

    public static ComposedServiceFactory create(Provider<Context> contextProvider, Provider<DeviceInfoStore> dataProvider,
                                                Provider<GetConfigParamsUseCase> repositoryProvider, Provider<DateProvider> preferencesProvider,
                                                Provider<DeadlinePassChecker> walletProvider, Provider<SchedulerProvider> networkProvider) {
        return new ComposedServiceFactory(contextProvider, dataProvider, repositoryProvider, preferencesProvider, walletProvider, networkProvider);
    }

    public static NotificationScheduler newInstance(Context context, DeviceInfoStore dataStore, GetConfigParamsUseCase configManager,
                                                    DateProvider dateProvider, DeadlinePassChecker passChecker, SchedulerProvider networkUtils) {
        // Arguments pass straight through in the same order as the parameters of create and of the
        // constructor above.
        return new NotificationScheduler(context, dataStore, configManager, dateProvider, passChecker, networkUtils);
    }

    @Override
    public NotificationScheduler get() {
        // Java evaluates arguments left to right, so the providers are called in field order:
        // context, device info, config, date, pass checker, scheduler. Any side effects of the
        // providers happen in that sequence.
        return newInstance(contextProvider.get(), dataProvider.get(), repositoryProvider.get(), preferencesProvider.get(), walletProvider.get(), networkProvider.get());
    }
}
