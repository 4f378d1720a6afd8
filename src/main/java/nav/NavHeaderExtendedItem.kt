/*
 * Shows a navigation header row with a styled title and optional action text. Both public
 * constructors turn a null config into the defaults, NORMAL style and no action text, before
 * calling the private constructor. The click action is attached to the row only when action text
 * is shown.
 */
package nav

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.TextOrResId
import eu.interrail.tortevia.R

class NavHeaderExtendedItem private constructor(
    titleStringOrRes: TextOrResId,
    private val onClickAction: (() -> Unit)?,
    private val headerConfig: NavHeaderConfig
) : NavItem(titleStringOrRes, R.layout.item_nav_header_extended) {

    constructor(title: String, onClickAction: (() -> Unit)?, config: NavHeaderConfig?) :
        this(TextOrResId(title), onClickAction, config ?: NavHeaderConfig())

    /**
     * Unlike the String constructor, this one defaults the action to an empty lambda, so leaving
     * it out still gives a clickable row when action text is set.
     */
    constructor(
        @StringRes titleRes: Int,
        onClickAction: (() -> Unit)? = {},
        config: NavHeaderConfig? = null
    ) : this(TextOrResId(titleRes), onClickAction, config ?: NavHeaderConfig())

    override fun bindView(view: View) {
        view.findViewById<TextView>(R.id.txtNavHeaderName).run {
            text = titleStringOrRes.getText(view.context)
            this.setTextAppearance(headerConfig.style.style)
        }
        view.findViewById<TextView>(R.id.txtNavHeaderActionText).run {
            if (headerConfig.actionTextRes != null) {
                visibility = TextView.VISIBLE
                setText(headerConfig.actionTextRes)

                this@NavHeaderExtendedItem.onClickAction?.let { action ->
                    view.setOnClickListener { invokeClickAction(action) }
                }
            } else {
                visibility = TextView.GONE
                // Without action text, a listener that does nothing replaces any listener set when
                // the same view was bound before.
                view.setOnClickListener { noOpClick() }
            }
        }
    }

    private fun invokeClickAction(action: () -> Unit) {
        action.invoke()
    }

    private fun noOpClick() {
    }
}
