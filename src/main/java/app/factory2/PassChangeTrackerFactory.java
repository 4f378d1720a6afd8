/*
 * Dagger factory for PassChangeTracker with one dependency. The constructor or create keeps a
 * PassChangeStore provider, and get() resolves it only when called and passes the store to
 * newInstance.
 */
package app.factory2;

import javax.inject.Provider;

import app.di.PassChangeStore;

import dagger.internal.Factory;

/**
 * Produces PassChangeTracker instances. Each get() makes a new tracker from the current
 * PassChangeStore.
 */
public final class PassChangeTrackerFactory implements Factory<PassChangeTracker> {
   private final Provider<PassChangeStore> passChangeStore;

   public PassChangeTrackerFactory(Provider<PassChangeStore> passChangeStore) {
      this.passChangeStore = passChangeStore;
   }

   public static PassChangeTrackerFactory create(Provider<PassChangeStore> passChangeStore) {
      return new PassChangeTrackerFactory(passChangeStore);
   }

   /**
    * PassChangeTracker is in this package, so it needs no import. The store goes straight to its
    * constructor.
    */
   public static PassChangeTracker newInstance(PassChangeStore passChangeStore) {
      return new PassChangeTracker(passChangeStore);
   }

   @Override
   public PassChangeTracker get() {
      return newInstance(this.passChangeStore.get());
   }
}
