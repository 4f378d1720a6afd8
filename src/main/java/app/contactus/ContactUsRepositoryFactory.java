package app.contactus;

import android.content.Context;

import app.data.remote.AwsRequestDelegate;

import ya.d_2;

/**
 * Produces ContactUsUploadImagesUsecase; every get() resolves both providers and builds a new
 * instance.
 */
public final class ContactUsRepositoryFactory implements d_2<ContactUsUploadImagesUsecase> {

	private final ac.a_2<Context> contextProvider;
	private final ac.a_2<AwsRequestDelegate> dataSourceProvider;

	public ContactUsRepositoryFactory(ac.a_2<Context> contextProvider, ac.a_2<AwsRequestDelegate> dataSourceProvider) {
		this.contextProvider = contextProvider;
		this.dataSourceProvider = dataSourceProvider;
	}

  	@Override
	public ContactUsUploadImagesUsecase get() {
    return newInstance(contextProvider.get(), dataSourceProvider.get());
	}

	public static ContactUsRepositoryFactory create(ac.a_2<Context> contextProvider, ac.a_2<AwsRequestDelegate> dataSourceProvider) {
		return new ContactUsRepositoryFactory(contextProvider, dataSourceProvider);
	}

	/**
	 * Context comes first, then the request delegate, matching the constructor.
	 */
	public static ContactUsUploadImagesUsecase newInstance(Context context, AwsRequestDelegate apiDataSource) {
    return new ContactUsUploadImagesUsecase(context, apiDataSource);
	}

}
