package app.di5;

import android.app.Application;

import nl.obrorex.eurail.EurailApplication;
import wa.b_2;

public interface EurailApplicationComponent extends b_2<EurailApplication> {

  /**
   * application returns the Builder, so calls chain before build creates the component.
   */
  interface Builder {

    Builder application(Application application);

    EurailApplicationComponent build();
  }
}
