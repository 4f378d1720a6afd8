/*
 * Opens the FAQ question screen for one category. The launch helpers put the category id, and
 * optionally its name, into the intent. onCreate reads them back and passes them to a lazily
 * provided fragment that it places in the content frame.
 */
package nl.obrorex.eurail.ui.faq.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.faq.FaqQuestionFragment
import app.resources.ToolbarActivity
import app.ui.addFragmentToActivityFull
import eu.interrail.tortevia.R
import javax.inject.Inject

class FaqQuestionActivity : ToolbarActivity() {

    @Inject @JvmField internal var fragmentProvider: dagger.Lazy<FaqQuestionFragment>? = null

    override val titleRes get() = R.string.faq_title

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are read before super.onCreate. categoryName is null when the screen is
        // started through launchWithCategoryId, which puts only the id.
        val categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)
        val categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager has already restored the fragment into this frame,
        // so a new one is added only when the frame is empty; otherwise the screen would show two
        // copies.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) as FaqQuestionFragment? == null) { // only if new
            val fragment = fragmentProvider!!.get()
            fragment.putCategoryArguments(categoryId, categoryName)
            addFragmentToActivityFull(fragment, R.id.content_frame)
        }
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        private const val EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME"

        fun launchWithCategoryId(context: Context, categoryId: String) {
            val starter = Intent(context, FaqQuestionActivity::class.java).apply {
                // If an instance of this activity already exists in the task, it is moved to the
                // front instead of a new one being created, so this class's onCreate does not run
                // for that intent.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
            }
            context.startActivity(starter)
        }

        @JvmStatic
        fun launchWithCategory(context: Context, categoryId: String, categoryName: String) {
            val starter = Intent(context, FaqQuestionActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_CATEGORY_NAME, categoryName)
            }
            context.startActivity(starter)
        }
    }
}
