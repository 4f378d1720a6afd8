/*
 * Builds a DevicePassRepository from a DeviceStore and a ProfileSource. get() reads both
 * providers, the device store first, and passes them through newInstance, so each call constructs
 * a new repository.
 */
package app.factory2;

import javax.inject.Provider;

import app.data.ProfileSource;
import app.di.factories.DeviceStore;

import dagger.internal.Factory;

public final class DevicePassRepositoryFactory implements Factory<DevicePassRepository> {
   private final Provider<DeviceStore> deviceStore;
   private final Provider<ProfileSource> profileSource;

   public DevicePassRepositoryFactory(Provider<DeviceStore> deviceStore, Provider<ProfileSource> profileSource) {
      this.deviceStore = deviceStore;
      this.profileSource = profileSource;
   }

   public static DevicePassRepositoryFactory create(Provider<DeviceStore> deviceStore, Provider<ProfileSource> profileSource) {
      return new DevicePassRepositoryFactory(deviceStore, profileSource);
   }

   /**
    * Argument order is device store, then profile source, as the constructor expects; nothing is
    * checked for null here.
    */
   public static DevicePassRepository newInstance(DeviceStore deviceStore, ProfileSource profileSource) {
      return new DevicePassRepository(deviceStore, profileSource);
   }

   @Override
   public DevicePassRepository get() {
      return newInstance(this.deviceStore.get(), this.profileSource.get());
   }
}
