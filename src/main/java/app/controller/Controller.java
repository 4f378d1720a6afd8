package app.controller;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * Base of the application: builds its injector through createInjector and hands injection to
 * activities, fragments, services and receivers (DaggerApplication's androidInjector).
 */
public abstract class Controller extends DaggerApplication {

    protected abstract AndroidInjector<? extends Controller> createInjector();

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return createInjector();
    }
}
