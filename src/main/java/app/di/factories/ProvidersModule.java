/*
 * Builds the objects the Dagger factories hand out: each static method creates a new converter,
 * store or cipher from its arguments. Several stores take, besides a converter, the StringCipher
 * that newCacheStore picks from migration and first-sync preferences, so the choice made there
 * reaches every store built with that cipher.
 */
package app.di.factories;

import android.content.Context;
import app.crypto.AesAlternateCipher;
import app.crypto.CompositeCipher;
import app.crypto.StringCipher;
import app.di.PassChangeStore;
import app.di.PaperPassChangeStore;
import app.ixdator.storage.EycaSerializer;
import app.ixdator.storage.EycaStorage;
import app.ixdator.storage.EycaStorageInterface;
import app.ixdator.storage.GsonEycaSerializer;
import app.preferences.GeneralPreferences;
import app.preferences.MigrationPreferences;
import app.preferences.SecurePreferences;
import app.serialization.ConfigParamsConverter;
import app.serialization.DataImageConverter;
import app.serialization.DeviceInfoConverter;
import app.serialization.DeviceModelConverter;
import app.serialization.GsonConfigParamsConverter;
import app.serialization.GsonDataImageConverter;
import app.serialization.GsonDeviceInfoConverter;
import app.serialization.GsonDeviceModelConverter;
import app.serialization.GsonPassChangesConverter;
import app.serialization.GsonPassStorageConverter;
import app.serialization.PassChangesConverter;
import app.serialization.PassStorageConverter;

public abstract class ProvidersModule {
  static EycaSerializer newModelImpl() {
    return new GsonEycaSerializer();
  }

  static PassChangesConverter newPassChangesConverter() {
    return new GsonPassChangesConverter();
  }

  /**
   * Like newChain, newPassStore and newComposer, this receives whichever StringCipher
   * newCacheStore chose, so all four share one cipher decision.
   */
  static BarcodeImageStore newSessionState(
      DataImageConverter dataImageConverter,
      StringCipher cacheStore
  ) {
    return new BarcodeImageStore(dataImageConverter, cacheStore);
  }

  static ConfigParamsConverter newConfigParamsConverter() {
    return new GsonConfigParamsConverter();
  }

  /**
   * The declared return type is the interface, while the object is PaperDeviceConfigStore, the
   * same class PaperDeviceConfigStoreFactory builds.
   */
  static ConfigParamsStore newConfigParamsStore(ConfigParamsConverter configParamsConverter) {
    return new PaperDeviceConfigStore(configParamsConverter);
  }

  static DeviceInfoConverter newDeviceInfoConverter() {
    return new GsonDeviceInfoConverter();
  }

  static DeviceInfoStore newDeviceInfoStore(DeviceInfoConverter deviceInfoConverter) {
    return new PaperDeviceInfoStore(deviceInfoConverter);
  }

  static DeviceModelConverter newDeviceModelConverter() {
    return new GsonDeviceModelConverter();
  }

  static DeviceStore newChain(
      DeviceModelConverter deviceModelConverter,
      StringCipher cacheStore
  ) {
    return new PaperDeviceStore(deviceModelConverter, cacheStore);
  }

  /**
   * Only a converter is passed here; unlike the device and pass stores, this store gets no cipher.
   */
  static PassChangeStore newRouterImpl(PassChangesConverter passChangesConverter) {
    return new PaperPassChangeStore(passChangesConverter);
  }

  /**
   * Called by ModelFactory.provide, which adds the null check; each call wraps the given
   * serializer in a new EycaStorage.
   */
  static EycaStorageInterface newModelWrapper(EycaSerializer eycaSerializer) {
    return new EycaStorage(eycaSerializer);
  }

  static DataImageConverter newDataImageConverter() {
    return new GsonDataImageConverter();
  }

  /**
   * The first branch needs both conditions, not migrated and first sync succeeded. For example, a
   * fresh install with no successful sync yet skips it, gets AesAlternateCipher and is marked
   * migrated at once.
   */
  static StringCipher newCacheStore(
      GeneralPreferences generalPreferences,
      MigrationPreferences migrationPreferences,
      SecurePreferences securePreferences,
      Context context
  ) {
    // Stay on the old cipher until migrated; otherwise mark as migrated and use the new one.
    if (!migrationPreferences.isMigratedToAlternativeEncryptor()
        && generalPreferences.isFirstSyncSucceeded()) {
      // No preference is written on this path, so later calls make the same choice while both
      // flags stay as they are.
      return new CompositeCipher();
    }
    // Setting the flag before returning makes the choice permanent: every later call sees it set,
    // skips the first branch even after a successful first sync, and gets AesAlternateCipher.
    migrationPreferences.setMigratedToAlternativeEncryptor();
    return new AesAlternateCipher(context, securePreferences);
  }

  static PassStorageConverter newPassStorageConverter() {
    return new GsonPassStorageConverter();
  }

  static PassStore newPassStore(
      PassStorageConverter converter,
      StringCipher cacheStore
  ) {
    // Called by PassStoreFactory.provide, which adds the null check around this result.
    return new PaperPassStore(converter, cacheStore);
  }

  static SecurityImageStore newComposer(
      DataImageConverter converter,
      StringCipher cacheStore
  ) {
    return new SecurityImageStore(converter, cacheStore);
  }
}
