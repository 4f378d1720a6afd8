package app.di3

import te.BaseWebFragment
import app.utils.FileUtils

/**
 * Shows the HTML page that belongs to the PageType.
 */
class PageFragment : BaseWebFragment(), PageView {

  lateinit var presenter: PagePresenter

  /**
   * A missing argument casts null to PageType and throws.
   */
  private val pageType: PageType
    get() = arguments?.getSerializable("ATTR_PAGE_TYPE") as PageType

  // Lifecycle callback: attach to the presenter.
  override fun onResume() {
    super.onResume()
    // The type must be set before onValue, which may start loading.
    presenter.setPageType(pageType)
    presenter.onValue(this)
  }

  override fun showHtml(body: String) {
    loadHtml(body)
  }

  // Lifecycle callback: detach from the presenter.
  override fun onDestroy() {
    super.onDestroy()
    presenter.onClose()
  }

  // Falls back to the page bundled with the app.
  override fun showDefaultPage() {
    // Skipped when the fragment has no activity.
    activity?.run {
      loadHtml(FileUtils.readAssetFile(presenter.getUrl(), this))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
