/*
 * Dagger factory that builds a new ImageCache on every get call and injects the Context taken from
 * its provider.
 */
package app.injection;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class ImageCacheFactory implements Factory<ImageCache> {

    private final Provider<Context> contextProvider;


    public ImageCacheFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }


    public static ImageCacheFactory create(Provider<Context> contextProvider) {
        return new ImageCacheFactory(contextProvider);
    }

    public static ImageCache newImageCache() {
        return new ImageCache();
    }


    @Override
    public ImageCache get() {
        // newImageCache alone leaves context null; get sets it before returning the instance.
        ImageCache result = newImageCache();
        ImageCacheInjector.injectContext(result, contextProvider.get());
        return result;
    }
}
