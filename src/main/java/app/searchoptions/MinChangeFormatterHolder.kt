/*
 * Builds a MinChangeFormatter from the resources returned by EurailApplication.getAppResources().
 */
package app.searchoptions

import nl.obrorex.eurail.EurailApplication

abstract class MinChangeFormatterHolder {
  companion object {
    fun createFormatter(): MinChangeFormatter {
      return MinChangeFormatter(EurailApplication.getAppResources())
    }
  }
}
