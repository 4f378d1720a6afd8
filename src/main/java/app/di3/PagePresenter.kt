/*
 * Presenter contract that takes a PageType and maps it to an asset path.
 */
package app.di3

import app.resources.ResultCallback

interface PagePresenter : ResultCallback<PageView> {
  fun setPageType(pageType: PageType)

  fun getUrl(): String
}
