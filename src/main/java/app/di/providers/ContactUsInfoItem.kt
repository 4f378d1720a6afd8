/*
 * A list item that binds a titled text input with a hint and helper text, and reports each edit to
 * a ValueListener. A recycled view may be bound again, so bind first removes the watcher it left
 * in the input's tag, then adds a new one.
 */
package app.di.providers

import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import app.ui.ext.addTextChangedCallback
import app.ui.ext.hideKeyboard
import app.ui.binding.InfoOrderBinding
import ui.itemlist.AdapterItem

class ContactUsInfoItem (
	@StringRes
	private val titleRes:Int,
	@StringRes
	private val hintRes:Int,
	@StringRes
	private val descriptionRes:Int,
	initValue:String,
	private val actions: ValueListener
): AdapterItem(R.layout.item_contactus_info_orderno) {

	/**
	 * Set only from the constructor; edits go to the listener and are never written back here.
	 */
	private var currentValue = initValue

	override fun bind(view: View) {
		val binding = InfoOrderBinding.bind(view)
		(binding.orderCodeInput.tag as? TextWatcher)?.let { binding.orderCodeInput.removeTextChangedListener(it) }

		// Text already in the field is kept, so the initial value only fills an empty input.
		if(currentValue.isNotEmpty()){
			if(binding.orderCodeInput.text.toString().isEmpty()){
				binding.orderCodeInput.setText(currentValue)
			}
		}
		// The watcher is kept in the tag so the next bind can remove it; without this, a recycled
		// view would collect watchers and report each edit several times.
		binding.orderCodeInput.tag = binding.orderCodeInput.addTextChangedCallback { getActions().onValueChanged(it.toString())  }
		binding.orderCodeInput.setOnFocusChangeListener { v,hasFocus -> onFocusChanged(view,v,hasFocus)  }
		binding.orderCodeInput.hint = binding.root.context.getString(hintRes)
		binding.titleText.setText(titleRes)
		binding.helperText.setText(descriptionRes)

	}

	/**
	 * Hides the keyboard from the item's root view as soon as the input loses focus.
	 */
	private fun onFocusChanged(root:View,v: View, hasFocus: Boolean){
		if(!hasFocus){
			root.hideKeyboard()
		}
	}

	fun getActions(): ValueListener {
		return actions
	}

	interface ValueListener {
		fun onValueChanged(value: String)
	}
}
