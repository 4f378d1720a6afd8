package app.factory2;

import ac.a_2;

import app.di.PassChangeStore;

import ya.d_2;

/**
 * Produces PassChangeTracker instances. Each get() makes a new tracker from the current
 * PassChangeStore.
 */
public final class HandlerFactory implements d_2<PassChangeTracker> {
   private final a_2<PassChangeStore> passChangeStore;

   public HandlerFactory(a_2<PassChangeStore> passChangeStore) {
      this.passChangeStore = passChangeStore;
   }

   public static HandlerFactory create(a_2<PassChangeStore> passChangeStore) {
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
