/*
 * Supplies a new SessionManager built from the given Context on each call.
 */
package app.ui2;

import android.content.Context;

public abstract class ProviderModule {
	static SessionManager provide(Context context) {
		return new SessionManager(context);
	}
}
