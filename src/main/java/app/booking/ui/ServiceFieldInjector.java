/*
 * Sets three package-visible fields of a FaqDialog, one static setter per field. Each is a plain
 * assignment, so the calls may come in any order and a repeated call overwrites the earlier value.
 */
package app.booking.ui;

import login.config.AppConfig;

import app.scheduler.SchedulerProvider;

import app.di.presenter.FaqFetcher;

/** Member injector for {@link FaqDialog}. */
public final class ServiceFieldInjector {

  public static void setFirstField(FaqDialog instance, FaqFetcher firstField) {
    instance.faqUseCase = firstField;
  }

  public static void setSecondField(FaqDialog instance, SchedulerProvider secondField) {
    instance.schedulerProvider = secondField;
  }

  public static void setThirdField(FaqDialog instance, AppConfig thirdField) {
    instance.variantConfigs = thirdField;
  }
}
