/*
 * Sets the content view from layoutRes and, when that layout has a toolbar, installs it as the
 * action bar with a back arrow and a title from titleRes. Toolbar navigation clicks go through
 * onBackPressed, so BaseActivity's loading guard applies. The home menu item instead calls
 * closeScreen, which subclasses can override.
 */
package app.resources

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import eu.interrail.tortevia.R

/**
 * Base activity with a common toolbar.
 */
abstract class ToolbarActivity : BaseActivity() {
    @LayoutRes
    protected open val layoutRes: Int = R.layout.activity_base
    /**
     * Zero means no title, and onCreate then sets an empty string so the label is blank.
     */
    @StringRes
    protected open val titleRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        // findViewById returns null when a subclass layout has no toolbar, and then the action bar
        // is not set up.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                if (titleRes != 0) {
                    setTitle(titleRes)
                } else {
                    setTitle("")
                }
                setSubtitle(null)
                setHomeAsUpIndicator(R.drawable.ic_back_white_24dp)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            closeScreen()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    protected open fun closeScreen() {
        finish()
    }

}
