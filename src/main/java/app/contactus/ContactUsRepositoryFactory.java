/*
 * Dagger factory that, despite its name, produces ContactUsUploadImagesUsecase from a Context and
 * an AwsRequestDelegate. get resolves both providers on each call and builds a new instance.
 */
package app.contactus;

import android.content.Context;

import app.data.remote.AwsRequestDelegate;

import dagger.internal.Factory;

public final class ContactUsRepositoryFactory implements Factory<ContactUsUploadImagesUsecase> {

	private final javax.inject.Provider<Context> contextProvider;
	private final javax.inject.Provider<AwsRequestDelegate> dataSourceProvider;

	public ContactUsRepositoryFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AwsRequestDelegate> dataSourceProvider) {
		this.contextProvider = contextProvider;
		this.dataSourceProvider = dataSourceProvider;
	}

  	@Override
	public ContactUsUploadImagesUsecase get() {
    // Providers are queried only here, not at construction.
    return newInstance(contextProvider.get(), dataSourceProvider.get());
	}

	public static ContactUsRepositoryFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AwsRequestDelegate> dataSourceProvider) {
		return new ContactUsRepositoryFactory(contextProvider, dataSourceProvider);
	}

	public static ContactUsUploadImagesUsecase newInstance(Context context, AwsRequestDelegate apiDataSource) {
    return new ContactUsUploadImagesUsecase(context, apiDataSource);
	}

}
