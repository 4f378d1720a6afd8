package app.contactus;

import app.providers.DispatcherProvider;

import app.data.remote.AwsRequestDelegate;

import ya.d_2;

/**
 * Produces ContactUsSubmitFormUsecase; every get() resolves all three providers and builds a new
 * instance.
 */
public final class ContactUsPresenterFactory implements d_2<ContactUsSubmitFormUsecase> {

	private final ac.a_2<AwsRequestDelegate> settingsProvider;
	private final ac.a_2<ContactUsUploadImagesUsecase> repositoryProvider;
	private final ac.a_2<DispatcherProvider> trackerProvider;

	public ContactUsPresenterFactory(ac.a_2<AwsRequestDelegate> settingsProvider, ac.a_2<ContactUsUploadImagesUsecase> repositoryProvider, ac.a_2<DispatcherProvider> trackerProvider) {
		this.settingsProvider = settingsProvider;
		this.repositoryProvider = repositoryProvider;
		this.trackerProvider = trackerProvider;
	}

  	@Override
	public ContactUsSubmitFormUsecase get() {
    return newInstance(settingsProvider.get(), repositoryProvider.get(), trackerProvider.get());
	}

	public static ContactUsPresenterFactory create(ac.a_2<AwsRequestDelegate> settingsProvider, ac.a_2<ContactUsUploadImagesUsecase> repositoryProvider, ac.a_2<DispatcherProvider> trackerProvider) {
		return new ContactUsPresenterFactory(settingsProvider, repositoryProvider, trackerProvider);
	}

	/**
	 * Constructor order is fixed: request delegate, image upload use case, then dispatcher
	 * provider.
	 */
	public static ContactUsSubmitFormUsecase newInstance(AwsRequestDelegate apiDataSource, ContactUsUploadImagesUsecase repository, DispatcherProvider tracker) {
		return new ContactUsSubmitFormUsecase(apiDataSource, repository, tracker);
	}

}
