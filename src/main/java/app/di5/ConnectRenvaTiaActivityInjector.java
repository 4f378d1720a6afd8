package app.di5;

import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity;
import wa.b_2;

/**
 * Builder must use ConnectRenvaTiaActivity, the same type argument as this interface.
 */
public interface ConnectRenvaTiaActivityInjector extends b_2<ConnectRenvaTiaActivity> {
  interface Builder extends b_2.a_2<ConnectRenvaTiaActivity> {
  }
}
