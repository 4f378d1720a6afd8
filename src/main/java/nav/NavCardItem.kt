/*
 * Shows a card-style navigation entry with a title from a string resource. When a click action is
 * given, it runs from the card's go button rather than from the whole card.
 */
package nav

import android.view.View
import androidx.annotation.StringRes
import app.ui.TextOrResId
import app.ui.binding.TripCardBinding
import eu.interrail.tortevia.R

class NavCardItem(@StringRes titleRes: Int, onClickAction: (() -> Unit)?) :
    NavItem(TextOrResId(titleRes), R.layout.item_nav_card_offer) {

    private val onClickAction = onClickAction
    override fun bindView(view: View) {
        val binding = TripCardBinding.bind(view)

        binding.txtNavHeaderName.text = titleStringOrRes.getText(view.context)
        // The local copy lets the null check cover the same value that the listener lambda
        // captures.
        val onClickAction = onClickAction
        if(onClickAction != null) {
            binding.goButton.setOnClickListener { invokeClickAction(onClickAction) }
        }
    }

    private fun invokeClickAction(action: () -> Unit) {
        action.invoke()
    }
}
