/*
 * Shows a standard navigation row with a title, an optional icon, an optional description and a
 * trailing arrow, all driven by NavRegularData. A null data value means every default applies. The
 * public constructors differ only in taking the title as a string or a resource. Taps anywhere on
 * the row run the click action.
 */
package nav

import android.view.View
import androidx.annotation.StringRes
import app.ui.TextOrResId
import app.ui.binding.NavItemRegularBinding
import eu.interrail.tortevia.R

class NavRegularItem private constructor(title: TextOrResId, private val onClickAction: () -> Unit, private val data: NavRegularData?):
    NavItem(title, R.layout.item_nav_regular) {
    constructor(title: String, onClickAction: () -> Unit, data: NavRegularData? = null): this(TextOrResId(title), onClickAction, data)
    constructor(@StringRes titleRes: Int, onClickAction: () -> Unit, data: NavRegularData? = null): this(TextOrResId(titleRes), onClickAction, data)
    override fun bindView(view: View) {
        val binding = NavItemRegularBinding.bind(view)
        val data = data ?: NavRegularData()

        binding.root.setOnClickListener { onRootClick() }

        binding.txtNavRegularName.text = titleStringOrRes.getText(view.context)
        binding.txtNavRegularName.setTextAppearance(data.styleRes)

        data.iconRes?.let {
            binding.imgNavRegularIcon.setImageResource(it)
            binding.imgNavRegularIcon.visibility = View.VISIBLE
        } ?: run {
            // Clearing the drawable as well as hiding the view keeps a reused view from holding
            // the previous item's icon.
            binding.imgNavRegularIcon.setImageResource(0)
            binding.imgNavRegularIcon.visibility = View.GONE
        }
        // A description resource takes priority over a description string, and with neither the
        // description is hidden. For example, descriptionRes set together with description "x"
        // shows the resource text.
        if(data.descriptionRes != null) {
            binding.txtNavRegularDescription.setText(data.descriptionRes)
            binding.txtNavRegularDescription.visibility = View.VISIBLE
        } else if (data.description != null) {
            binding.txtNavRegularDescription.text = data.description
            binding.txtNavRegularDescription.visibility = View.VISIBLE
        } else {
            binding.txtNavRegularDescription.visibility = View.GONE
        }

        // The arrow image defaults to the right arrow, and arrowVisible false hides it whatever
        // image is set.
        binding.imgArrow.setImageResource(data.arrowRes)
        binding.imgArrow.visibility = if (data.arrowVisible == true) View.VISIBLE else View.GONE
    }

    private fun onRootClick() {
        onClickAction.invoke()
    }
}
