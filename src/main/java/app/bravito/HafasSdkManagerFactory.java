package app.bravito;

import app.analytics.CrashReporter;

import android.content.Context;

import ya.d_2;

/**
 * Every get() resolves all three providers and builds a new HafasSdkManager.
 */
public final class HafasSdkManagerFactory implements d_2<HafasSdkManager> {

	private final ac.a_2<Context> contextProvider;
	private final ac.a_2<BravitoPreferences> preferencesProvider;
	private final ac.a_2<CrashReporter> logSinkProvider;

	public HafasSdkManagerFactory(ac.a_2<Context> contextProvider,
                                  ac.a_2<BravitoPreferences> preferencesProvider,
                                  ac.a_2<CrashReporter> logSinkProvider) {
    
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
	 * Only stores the providers; nothing is resolved until get() is called.
	 */
	public static HafasSdkManagerFactory create(
      ac.a_2<Context> contextProvider,
      ac.a_2<BravitoPreferences> preferencesProvider,
      ac.a_2<CrashReporter> logSinkProvider) {
    
		return new HafasSdkManagerFactory(
				contextProvider,
        preferencesProvider,
        logSinkProvider);
	}

	/**
	 * Arguments go to the constructor in order: context, preferences, log sink.
	 */
	public static HafasSdkManager newInstance(Context context,
                                              BravitoPreferences serviceRepository,
                                              CrashReporter hafasLogSink) {
    
		return new HafasSdkManager(context, serviceRepository, hafasLogSink);
	}

}
