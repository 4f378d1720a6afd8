/*
 * Stores the given view-model factory, passed as presenter, in the activity's viewModelFactory
 * field.
 */
package app.di.injectors;

import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity;

public final class ScanRenvaTiaActivityInjector {
  public static void injectPresenter(ScanRenvaTiaActivity instance, FlashViewModelFactory presenter) {
    instance.viewModelFactory = presenter;
  }
}
