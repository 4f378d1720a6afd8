/*
 * List item for the add-photo row: once bound, a tap anywhere on its root view runs onClickAction,
 * and the clicked View is ignored.
 */
package form

import android.view.View
import app.ui.binding.ConstraintRootBinding
import eu.interrail.tortevia.R
import ui.itemlist.AdapterItem

class AddPhotoItem(private val onClickAction: () -> Unit) : AdapterItem(R.layout.item_contact_us_add_photo) {

    @Suppress("UNUSED_PARAMETER")
    private fun onClick(view: View) {
        onClickAction.invoke()
    }

    override fun bind(view: View) {
        ConstraintRootBinding.bind(view).let { binding ->
            binding.root.setOnClickListener(this::onClick)
        }
    }
}
