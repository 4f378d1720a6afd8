/*
 * Shows a blocking screen that asks the user to update. initViews fills in the title, text and
 * launcher icon, and picks a button label that differs for the DEU market. The action click opens
 * the app's store page.
 */
package nl.obrorex.eurail.ui.blocking.update

import android.content.Context
import android.content.Intent
import app.ui.base.BaseBindingActivity
import eu.interrail.tortevia.R
import app.ui.ext.openCurrentAppStore

class ForceUpdateActivity : BaseBindingActivity() {

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, ForceUpdateActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun leaveApp() {
        openCurrentAppStore()
    }

    override fun onActionClick() {
        leaveApp()
    }

    override fun initViews() {
        binding.updateButton.setText(if (variantConfigs.isDeuMarket) R.string.deu_general_forcedupdate_confirm else R.string.general_forcedupdate_confirm)
        binding.title.setText(R.string.general_forcedupdate_title)
        binding.subtitle.setText(R.string.general_forcedupdate_text)
        binding.mainImage.setImageResource(R.mipmap.ic_launcher)
    }

    /**
     * Left empty, so Back does nothing and the store link is the only way forward.
     */
    override fun onBackPressed() {}
}
