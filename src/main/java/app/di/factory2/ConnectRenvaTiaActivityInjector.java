/*
 * Sets the activity's viewModelFactory field from the given factory once the activity exists.
 */
package app.di.factory2;

import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity;

public final class ConnectRenvaTiaActivityInjector {
  public static void injectPresenter(ConnectRenvaTiaActivity instance,
      PaperPassViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
