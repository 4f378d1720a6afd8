/*
 * Dagger factory that builds HafasSdkManager from three providers. get pulls a fresh value from
 * each provider on every call and passes them in constructor order: context, preferences, log
 * sink.
 */
package app.bravito;

import app.analytics.CrashReporter;

import android.content.Context;

import dagger.internal.Factory;

public final class HafasSdkManagerFactory implements Factory<HafasSdkManager> {

	private final javax.inject.Provider<Context> contextProvider;
	private final javax.inject.Provider<HafasPreferences> preferencesProvider;
	private final javax.inject.Provider<CrashReporter> logSinkProvider;

	public HafasSdkManagerFactory(javax.inject.Provider<Context> contextProvider,
                                  javax.inject.Provider<HafasPreferences> preferencesProvider,
                                  javax.inject.Provider<CrashReporter> logSinkProvider) {
    
		this.contextProvider = contextProvider;
		this.preferencesProvider = preferencesProvider;
		this.logSinkProvider = logSinkProvider;
	}

  	@Override
	public HafasSdkManager get() {
    return newInstance(
        contextProvider.get(),
        preferencesProvider.get(),
        logSinkProvider.get());
	}

	/**
	 * Only stores the providers; none is asked for a value until get runs.
	 */
	public static HafasSdkManagerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<HafasPreferences> preferencesProvider,
      javax.inject.Provider<CrashReporter> logSinkProvider) {
    
		return new HafasSdkManagerFactory(
				contextProvider,
        preferencesProvider,
        logSinkProvider);
	}

	/**
	 * Lets callers build a manager from already-resolved values without going through providers.
	 */
	public static HafasSdkManager newInstance(Context context,
                                              HafasPreferences serviceRepository,
                                              CrashReporter hafasLogSink) {
    
		return new HafasSdkManager(context, serviceRepository, hafasLogSink);
	}

}
