/*
 * A FrameLayout that inflates the transfer-time layout into itself when built and shows a
 * TimeOfDay with an optional short-change notice.
 */
package nl.obrorex.eurail.ui.pelravan.searchdetails.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TransferTimeInfoBinding
import app.travel.TimeOfDay

class TransferInfoViewNew @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: TransferTimeInfoBinding? = null

    init {
        binding = TransferTimeInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Passes the "%dh %2dm" pattern to formatWith, and shows shortChangeInfo only when visible is
     * true; it is hidden otherwise.
     */
    fun bind(transfer: TimeOfDay, visible: Boolean = false) {
        binding?.transferTime?.text = transfer.formatWith("%dh %2dm")
        binding?.shortChangeInfo?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Always hides the short-change notice, because visible keeps its default of false.
     */
    fun setTransferTime(transfer: TimeOfDay) {
        bind(transfer)
    }
}
