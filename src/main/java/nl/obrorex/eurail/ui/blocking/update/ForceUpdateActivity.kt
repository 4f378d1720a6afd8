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
        openCurrentAppStore(this)
    }

    override fun onActionClick() {
        leaveApp()
    }

    override fun initViews() {
        // The confirm label depends on the app variant, while the title, text and logo are shared.
        binding.buttonConfirm.setText(if (variantConfigs.isTorteVia()) R.string.deu_general_forcedupdate_confirm else R.string.general_forcedupdate_confirm)
        binding.title.setText(R.string.general_forcedupdate_title)
        binding.description.setText(R.string.general_forcedupdate_text)
        binding.logo.setImageResource(R.mipmap.ic_launcher)
    }

    /**
     * Back is ignored so the screen cannot be dismissed; the store link is the only way out.
     */
    override fun onBackPressed() {}
}
