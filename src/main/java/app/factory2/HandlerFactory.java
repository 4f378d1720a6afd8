package app.factory2;

import javax.inject.Provider;

import app.di.PassChangeStore;

import dagger.internal.Factory;

/**
 * Produces PassChangeTracker instances. Each get() makes a new tracker from the current
 * PassChangeStore.
 */
public final class HandlerFactory implements Factory<PassChangeTracker> {
   private final Provider<PassChangeStore> passChangeStore;

   public HandlerFactory(Provider<PassChangeStore> passChangeStore) {
      this.passChangeStore = passChangeStore;
   }

   public static HandlerFactory create(Provider<PassChangeStore> passChangeStore) {
      return new HandlerFactory(passChangeStore);
   }

   public static PassChangeTracker newInstance(PassChangeStore passChangeStore) {
      return new PassChangeTracker(passChangeStore);
   }

   @Override
   public PassChangeTracker get() {
      return newInstance(this.passChangeStore.get());
   }
}
