/*
 * Bottom sheet that lets the user pick a pass header colour from HeaderData. The init block walks
 * the list's child views, tints each colour slot, highlights the current colour and hides slots
 * that have no colour. A tap reports the choice to the listener and then closes the sheet.
 */
package app.mypass.viewmodel

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ticket.state.HeaderData
import app.ui.binding.PassColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.interrail.tortevia.R
import android.view.LayoutInflater

class ColorPickerDialog(
        context: Context,
        private val selectedHeaderColor: HeaderData,
        private val consumer: OnColorSelectedListener
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    private val binding: PassColorPickerBinding = PassColorPickerBinding.inflate(LayoutInflater.from(context), null, false)

    interface OnColorSelectedListener {
        fun onColorSelected(headerColor: HeaderData)
    }

    init {
        setContentView(binding.root)
        // DEFAULT is never offered, so the choices are the remaining HeaderData values in
        // declaration order.
        val definedColors = HeaderData.values().filter { it != HeaderData.DEFAULT }
        binding.colorPickerList.children.toList().forEachIndexed { i, it ->
            if (it is Space) return@forEachIndexed
            // Colour slots and Space spacers alternate, so child index i maps to colour i / 2. For
            // example, child 0 gets colour 0, child 1 is a spacer, and child 2 gets colour 1.
            val headerColor = definedColors.getOrNull(i / 2)
            if (headerColor != null) {
                val imageView = it.findViewById<FrameLayout>(R.id.color_inner_frameLayout)
                imageView.backgroundTintList = ColorStateList.valueOf(context.getColor(headerColor.bgColor))
                it.setOnClickListener {
                    selectColor(headerColor)
                }
                if (selectedHeaderColor == headerColor) {
                    it.background = ContextCompat.getDrawable(context, R.drawable.color_picker_selected_background)
                }
            } else {
                // A slot beyond the end of the colour list is hidden together with the spacer just
                // before it.
                it.visibility = View.GONE
                binding.colorPickerList.children.toList()[i - 1].visibility = View.GONE
            }
        }
        binding.closeIcon.setOnClickListener { dismiss() }
    }

    fun selectColor(headerColor: HeaderData) {
        consumer.onColorSelected(headerColor)
        dismiss()
    }
}
