/*
 * Shows the community platform link row and runs the action passed to the constructor each time
 * the link inside the row is tapped.
 */
package community

import android.view.View
import app.ui.binding.CommunityPlatformBinding
import eu.interrail.tortevia.R
import ui.itemlist.AdapterItem

class CommunityLinkItem(private val action: () -> Unit):
    AdapterItem(R.layout.item_community_platform_link) {
    override fun bind(view: View) {
        val binding = CommunityPlatformBinding.bind(view)
        binding.platformLink.setOnClickListener { performClick() }
    }

    private fun performClick() {
        action.invoke()
    }
}
