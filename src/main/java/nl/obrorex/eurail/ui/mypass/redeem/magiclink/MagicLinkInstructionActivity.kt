package nl.obrorex.eurail.ui.mypass.redeem.magiclink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.resources.BaseActivity
import eu.interrail.tortevia.R

/**
 * Opened by the start screen for a valid magic link; the link comes as the intent's data and is
 * handed on to the magic-link redeem screen.
 */
class MagicLinkInstructionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_no_toolbar)
        intent.data?.let { RedeemPassMagicLinkActivity.start(this, it) }
        finish()
    }

    companion object {
        fun start(context: Context, uri: Uri?) {
            context.startActivity(Intent(context, MagicLinkInstructionActivity::class.java).setData(uri))
        }
    }
}
