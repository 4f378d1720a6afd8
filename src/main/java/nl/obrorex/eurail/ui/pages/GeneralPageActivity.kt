/*
 * Shows one content page, chosen by a PageType stored in the launching intent under
 * "ATTR_PAGE_TYPE". launch writes that extra, titleRes maps the type to a title string, and
 * onCreate hands the same type to the injected page fragment as its arguments.
 * generalPageFragmentLazy must be assigned before onCreate runs, because onCreate calls get() on
 * it.
 */
package nl.obrorex.eurail.ui.pages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources.ToolbarActivity
import eu.interrail.tortevia.R
import app.di3.PageFragment
import app.di3.PageType
import app.ui.addFragmentToActivityFull
import dagger.Lazy

class GeneralPageActivity : ToolbarActivity() {

    lateinit var generalPageFragmentLazy: Lazy<PageFragment>

    /**
     * Read from the intent on every access rather than cached.
     */
    private val pageType: PageType
        get() = intent.getSerializableExtra("ATTR_PAGE_TYPE") as PageType

    override val titleRes: Int
        get() {
            val pageTitle: Int
            val defaultTitle = R.string.travelguidelines_title
            pageTitle = when (pageType) {
                PageType.ABOUT -> R.string.about_title
                PageType.ABOUT_TIMETABLE -> R.string.about_timetable_title
                PageType.TC_APP -> R.string.termsconditionsapp_title
                PageType.PP_APP -> R.string.privacypolicyapp_title
                PageType.TC_PASS -> R.string.termsconditionspass_title
                PageType.PP_PASS -> R.string.privacypolicypass_title
                // Both travel guideline types share the default title.
                PageType.TG, PageType.TG_PASS -> defaultTitle
                PageType.QS_GUIDE -> R.string.moremenu_helpcenter_quickstart
            }
            return pageTitle
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager = supportFragmentManager
        // The fragment is added only when the frame is empty, so after recreation the fragment the
        // manager restored is kept and no second one is added.
        if (fragmentManager.findFragmentById(R.id.content_frame) == null) {
            val originatorFragment = generalPageFragmentLazy.get()
            val bundle = Bundle()

            bundle.putSerializable("ATTR_PAGE_TYPE", pageType)
            originatorFragment.arguments = bundle

            addFragmentToActivityFull(originatorFragment, R.id.content_frame)
        }
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, pageType: PageType) {
            val intent = Intent(context, GeneralPageActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("ATTR_PAGE_TYPE", pageType)
            intent.putExtras(bundle)
            // If an instance of this activity is already in the task, it is brought to the front
            // instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }
}
