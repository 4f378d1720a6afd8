/*
 * Spinner adapter that puts a hint entry ahead of the real items and greys out disabled entries.
 * The constructor and the items setter both insert the placeholder, so adapter positions are one
 * more than indices in items. getView shows the hint text or a blank in the closed spinner, and
 * getDropDownView shows a blank row for position 0. Both pass other positions to bindText, which
 * colours the text by isEnabled and formats it with getValue.
 */
package app.ui.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import eu.interrail.tortevia.R

// Position 0 holds a null placeholder entry that shows the hint text.
class HintSpinnerAdapter<T>(context: Context,
                         resource: Int,
                         private val emptyTextRes: Int?,
                         items: List<T>,
                         private val getValue: (T) -> String) :
        ArrayAdapter<T?>(context, resource, items.toMutableList<T?>().apply { add(0, null) }.toMutableList()) {

    private val inflater: LayoutInflater

    // Setting items rebuilds the adapter contents with the null placeholder again and notifies the
    // view.
    var items: List<T> = items
        set(items) {
            field = items
            clear()
            val items2 = items.toMutableList<T?>()
            items2.add(0, null)
            addAll(items2.toMutableList())
            notifyDataSetChanged()
        }

    // Items that extend this class can be shown disabled through enabled.
    abstract class SpinnerItem(val enabled: Boolean)

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)
        // The null placeholder is not a SpinnerItem, so its enabled state comes from ArrayAdapter.
        if (item is SpinnerItem) {
            if (!item.enabled) return false
        }
        return super.isEnabled(position)
    }

    private fun bindText(position: Int, view: TextView) {
        if (!isEnabled(position)) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.text_color_disabled))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.text_color))
        }
        // This is called only for positions above 0, so getValue never receives the null
        // placeholder.
        view.text = getValue(getItem(position) as T)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView1 = convertView
        if (convertView1 == null) {
            convertView1 = inflater.inflate(R.layout.custom_spinner_adapter, parent, false)
        }
        // If the layout has no view with id text, the row is returned unbound.
        val text = convertView1!!.findViewById<TextView>(R.id.text) ?: return convertView1

        return if (position == 0) {
            text.text = ""
            convertView1
        } else {
            bindText(position, text)
            convertView1
        }
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        var view = convertView

        if (view == null) {
            view = inflater.inflate(R.layout.spinner_single_line, parent, false)
        }

        val text = view!!.findViewById<TextView>(android.R.id.text1)
        if (position == 0) {
            text.setTextColor(ContextCompat.getColor(parent.context, R.color.text_color_disabled))
            val emptyTextRes = emptyTextRes
            if (emptyTextRes != null) {
                text.setText(emptyTextRes)
            } else {
                text.text = ""
            }
        } else {
            bindText(position, text)
        }

        return view
    }

    // Ids are adapter positions, so they shift when the items change.
    override fun getItemId(position: Int): Long  = position.toLong()
}
