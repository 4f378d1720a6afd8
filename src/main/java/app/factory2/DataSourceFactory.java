package app.factory2;

import ac.a_2;

import app.data.ProfileSource;
import app.di.factories.DeviceStore;

import ya.d_2;

/**
 * Produces DevicePassRepository instances. get() reads both providers and builds a new object on
 * every call.
 */
public final class DataSourceFactory implements d_2<DevicePassRepository> {
   private final a_2<DeviceStore> deviceStore;
   private final a_2<ProfileSource> profileSource;

   public DataSourceFactory(a_2<DeviceStore> deviceStore, a_2<ProfileSource> profileSource) {
      this.deviceStore = deviceStore;
      this.profileSource = profileSource;
   }

   public static DataSourceFactory create(a_2<DeviceStore> deviceStore, a_2<ProfileSource> profileSource) {
      return new DataSourceFactory(deviceStore, profileSource);
   }

   /**
    * Bypasses the providers; arguments go straight to the constructor.
    */
   public static DevicePassRepository newInstance(DeviceStore deviceStore, ProfileSource profileSource) {
      return new DevicePassRepository(deviceStore, profileSource);
   }

   @Override
   public DevicePassRepository get() {
      return newInstance(this.deviceStore.get(), this.profileSource.get());
   }
}
