/*
 * Creates DrawableEncoder objects for dependency injection, each built from the Context the stored
 * provider returns at get time.
 */
package app.ui2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DrawableEncoderFactory implements Factory<DrawableEncoder> {
  private final Provider<Context> contextProvider;

  public DrawableEncoderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DrawableEncoderFactory create(Provider<Context> contextProvider) {
    return new DrawableEncoderFactory(contextProvider);
  }

  /**
   * Constructs directly from a given Context without going through the provider.
   */
  public static DrawableEncoder newInstance(Context context) {
    return new DrawableEncoder(context);
  }

  @Override
  public DrawableEncoder get() {
    return newInstance(contextProvider.get());
  }
}
