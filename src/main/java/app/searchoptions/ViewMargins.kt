/*
 * Sets a view's left margin while keeping its other three margins.
 */
package app.searchoptions

import android.view.View
import android.view.ViewGroup

object ViewMargins {
  fun setLeftMargin(view: View, leftMargin: Int) {
    applyLeftMargin(view, leftMargin)
  }

  private fun applyLeftMargin(view: View, leftMargin: Int) {
    // The cast throws unless the view's layout params are MarginLayoutParams.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
    // Assigning the params back makes the view request a new layout.
    view.layoutParams = params
  }
}
