package app.di5;

import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity;
import dagger.android.AndroidInjector;

/**
 * Builder must use ScanRenvaTiaActivity, the same type argument as this interface.
 */
public interface ScanRenvaTiaActivityInjector extends AndroidInjector<ScanRenvaTiaActivity> {
  interface Builder extends AndroidInjector.Factory<ScanRenvaTiaActivity> {
  }
}
