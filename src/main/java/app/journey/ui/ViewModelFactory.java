/*
 * Creates JourneyDetailViewModel instances with the shared scheduler provider and the injected
 * repository. A requested class that is neither JourneyDetailViewModel nor one of its supertypes
 * makes create throw.
 */
package app.journey.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.remote.JourneyRepository;
import app.scheduler.AppSchedulerProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {
  /**
   * Set by field injection; it must be assigned before create is called.
   */
  JourneyRepository repository;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    if (modelClass.isAssignableFrom(JourneyDetailViewModel.class)) {
      return (T) new JourneyDetailViewModel(AppSchedulerProvider.getInstance(), repository);
    }
    throw new RuntimeException("Cannot create an instance of " + modelClass);
  }
}
