package app.di5;

import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity;
import dagger.android.AndroidInjector;

/**
 * Builder must use ConnectRenvaTiaActivity, the same type argument as this interface.
 */
public interface ConnectRenvaTiaActivityInjector extends AndroidInjector<ConnectRenvaTiaActivity> {
  interface Builder extends AndroidInjector.Factory<ConnectRenvaTiaActivity> {
  }
}
