/*
 * Supplies a DataImageConverter from ProvidersModule.newDataImageConverter. The factory takes no
 * inputs, so a single shared factory is created lazily through the holder class on the first
 * getInstance.
 */
package app.di.factories;

import app.serialization.DataImageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataImageConverterFactory implements Factory<DataImageConverter> {
  private static final class DataImageConverterFactoryHolder {
    private static final DataImageConverterFactory INSTANCE = new DataImageConverterFactory();
  }

  public static DataImageConverterFactory getInstance() {
    return DataImageConverterFactoryHolder.INSTANCE;
  }

  public static DataImageConverter provide() {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDataImageConverter());
  }

  @Override
  public DataImageConverter get() {
    return provide();
  }
}
