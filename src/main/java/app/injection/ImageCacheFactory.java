package app.injection;

import ac.a_2;

import android.content.Context;

import ya.d_2;

public final class ImageCacheFactory implements d_2<ImageCache> {

    private final a_2<Context> contextProvider;


    public ImageCacheFactory(a_2<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }


    public static ImageCacheFactory create(a_2<Context> contextProvider) {
        return new ImageCacheFactory(contextProvider);
    }

    /**
     * The instance has no context; file methods fail until one is injected.
     */
    public static ImageCache newImageCache() {
        return new ImageCache();
    }


    @Override
    public ImageCache get() {
        // A new ImageCache per call, given the context the provider returns now; no instance is
        // reused.
        ImageCache result = newImageCache();
        ImageCacheInjector.injectContext(result, contextProvider.get());
        return result;
    }
}
