/*
 * Top-level Dagger injector for EurailApplication. Its Builder must receive the Application
 * through application before build is called.
 */
package app.di5;

import android.app.Application;

import nl.obrorex.eurail.EurailApplication;
import dagger.android.AndroidInjector;

public interface EurailApplicationComponent extends AndroidInjector<EurailApplication> {

  interface Builder {

    Builder application(Application application);

    EurailApplicationComponent build();
  }
}
