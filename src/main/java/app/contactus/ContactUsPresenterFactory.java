/*
 * Dagger factory that, despite its name, produces ContactUsSubmitFormUsecase. It combines an
 * AwsRequestDelegate, a ContactUsUploadImagesUsecase and a DispatcherProvider. get resolves all
 * three providers on each call and passes them in that order, so each call yields a new use case.
 */
package app.contactus;

import app.providers.DispatcherProvider;

import app.data.remote.AwsRequestDelegate;

import dagger.internal.Factory;

public final class ContactUsPresenterFactory implements Factory<ContactUsSubmitFormUsecase> {

	/**
	 * The field names do not match the provided types; the constructor order is the type order
	 * shown here.
	 */
	private final javax.inject.Provider<AwsRequestDelegate> settingsProvider;
	private final javax.inject.Provider<ContactUsUploadImagesUsecase> repositoryProvider;
	private final javax.inject.Provider<DispatcherProvider> trackerProvider;

	public ContactUsPresenterFactory(javax.inject.Provider<AwsRequestDelegate> settingsProvider, javax.inject.Provider<ContactUsUploadImagesUsecase> repositoryProvider, javax.inject.Provider<DispatcherProvider> trackerProvider) {
		this.settingsProvider = settingsProvider;
		this.repositoryProvider = repositoryProvider;
		this.trackerProvider = trackerProvider;
	}

  	@Override
	public ContactUsSubmitFormUsecase get() {
    // A new use case is built on every call, and each provider is asked for its value at that
    // moment.
    return newInstance(settingsProvider.get(), repositoryProvider.get(), trackerProvider.get());
	}

	public static ContactUsPresenterFactory create(javax.inject.Provider<AwsRequestDelegate> settingsProvider, javax.inject.Provider<ContactUsUploadImagesUsecase> repositoryProvider, javax.inject.Provider<DispatcherProvider> trackerProvider) {
		return new ContactUsPresenterFactory(settingsProvider, repositoryProvider, trackerProvider);
	}

	/**
	 * Argument order must match the use-case constructor: delegate, upload use case, dispatcher
	 * provider.
	 */
	public static ContactUsSubmitFormUsecase newInstance(AwsRequestDelegate apiDataSource, ContactUsUploadImagesUsecase repository, DispatcherProvider tracker) {
		return new ContactUsSubmitFormUsecase(apiDataSource, repository, tracker);
	}

}
