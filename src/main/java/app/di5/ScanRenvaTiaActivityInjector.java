package app.di5;

import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity;
import wa.b_2;

/**
 * Builder must use ScanRenvaTiaActivity, the same type argument as this interface.
 */
public interface ScanRenvaTiaActivityInjector extends b_2<ScanRenvaTiaActivity> {
  interface Builder extends b_2.a_2<ScanRenvaTiaActivity> {
  }
}
