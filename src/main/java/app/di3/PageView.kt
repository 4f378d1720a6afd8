/*
 * View that renders fetched HTML or falls back to the bundled page.
 */
package app.di3

import app.resources.BaseView

interface PageView : BaseView {
  fun showHtml(body: String)

  fun showDefaultPage()
}
