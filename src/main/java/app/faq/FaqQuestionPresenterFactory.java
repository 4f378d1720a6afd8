/*
 * Dagger factory that builds FaqQuestionPresenterImpl from a scheduler provider and a ticket
 * repository delegate. get() reads both providers on each call and hands them to newInstance, so
 * every call yields a new presenter with its own disposables and category state.
 */
package app.faq;

import javax.inject.Provider;

import app.data.remote.TicketRepositoryDelegate;

import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class FaqQuestionPresenterFactory implements Factory<FaqQuestionPresenterImpl> {
  private final Provider<SchedulerProvider> schedulers;

  private final Provider<TicketRepositoryDelegate> repository;

  public FaqQuestionPresenterFactory(Provider<SchedulerProvider> schedulers,
      Provider<TicketRepositoryDelegate> repository) {
    this.schedulers = schedulers;
    this.repository = repository;
  }

  public static FaqQuestionPresenterFactory create(Provider<SchedulerProvider> schedulers,
      Provider<TicketRepositoryDelegate> repository) {
    return new FaqQuestionPresenterFactory(schedulers, repository);
  }

  public static FaqQuestionPresenterImpl newInstance(SchedulerProvider schedulers,
      TicketRepositoryDelegate repository) {
    // The argument order matches the presenter constructor: schedulers first, repository second.
    return new FaqQuestionPresenterImpl(schedulers, repository);
  }

  @Override
  public FaqQuestionPresenterImpl get() {
    return newInstance(schedulers.get(), repository.get());
  }
}
