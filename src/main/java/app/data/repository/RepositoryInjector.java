/*
 * Sets the service field of a RepositoryImpl that has already been constructed.
 */
package app.data.repository;

import app.bravito.JourneySearch;

public final class RepositoryInjector {
  public static void injectService(RepositoryImpl instance, JourneySearch service) {
    instance.service = service;
  }
}
