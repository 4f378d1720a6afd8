package app.faq;

import ac.a_2;

import app.data.remote.TicketRepositoryDelegate;

import app.scheduler.SchedulerProvider;

import ya.d_2;

/**
 * Builds a presenter from a scheduler provider and a ticket repository delegate.
 */
public final class FaqQuestionPresenterFactory implements d_2<FaqQuestionPresenterImpl> {
  private final a_2<SchedulerProvider> schedulers;

  private final a_2<TicketRepositoryDelegate> repository;

  public FaqQuestionPresenterFactory(a_2<SchedulerProvider> schedulers,
      a_2<TicketRepositoryDelegate> repository) {
    this.schedulers = schedulers;
    this.repository = repository;
  }

  public static FaqQuestionPresenterFactory create(a_2<SchedulerProvider> schedulers,
      a_2<TicketRepositoryDelegate> repository) {
    return new FaqQuestionPresenterFactory(schedulers, repository);
  }

  public static FaqQuestionPresenterImpl newInstance(SchedulerProvider schedulers,
      TicketRepositoryDelegate repository) {
    return new FaqQuestionPresenterImpl(schedulers, repository);
  }

  /**
   * Each get() returns a new presenter, so its view, category and subscriptions belong to that
   * instance only.
   */
  @Override
  public FaqQuestionPresenterImpl get() {
    return newInstance(schedulers.get(), repository.get());
  }
}
