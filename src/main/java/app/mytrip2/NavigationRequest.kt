/*
 * Names a destination screen plus an optional Bundle of arguments for it.
 */
package app.mytrip2

import android.os.Bundle
import app.resources.NavigationListener

data class NavigationRequest(
    val screen: NavigationListener.Destination,
    val bundle: Bundle?
)
