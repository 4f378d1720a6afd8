/*
 * Builds and shows a Snackbar whose content is a custom inflated layout. The Builder sets a
 * SnackbarHelper's message and icon fields. show() then inflates the layout, fills in only the
 * parts that were set, and inserts it into the Snackbar's own view. The companion show() is a
 * shortcut for a message with a check icon.
 */
package app.misc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

import eu.interrail.tortevia.R

class SnackbarHelper private constructor(private val parent: View) {
	private val context: Context = parent.context
	private var message: String? = null
	private var iconRes: Int = 0
	private var actionText: String? = null
	private var actionListener: (() -> Unit)? = null
	private var duration = Snackbar.LENGTH_SHORT

	private fun onActionClick(listener: () -> Unit, view: View?) {
		listener.invoke()
	}

	fun show() {
		// The built-in text stays empty; the message is shown in the inflated view.
		val snackbar = Snackbar.make(parent, "", duration)
		val contentView = snackbar.view as Snackbar.SnackbarLayout
		val customView = LayoutInflater.from(context).inflate(R.layout.generic_snackbar_layout, null)
		if (!message.isNullOrEmpty()) {
			val text = customView.findViewById<TextView>(R.id.notificationText)
			text.text = message
		}
		// Zero means no icon, so the icon view is left as inflated.
		if (iconRes != 0) {
			val icon = customView.findViewById<ImageView>(R.id.notificationIcon)
			icon.visibility = View.VISIBLE
			icon.setImageResource(iconRes)
		}
		// The action button appears only when actionText is set, and gets a click handler only
		// when a listener is also set.
		if (null != actionText) {
			val actionBtn = customView.findViewById<TextView>(R.id.actionBtn)
			actionBtn.visibility = View.VISIBLE
			actionBtn.text = actionText
			val listener = actionListener
			if (null != listener) {
				actionBtn.setOnClickListener { view: View? -> onActionClick(listener, view) }
			}
		}
		// Padding is cleared so the custom view fills the Snackbar layout; index 0 puts it before
		// the existing children.
		contentView.setPadding(0, 0, 0, 0)
		contentView.addView(customView, 0)
		snackbar.show()
	}

	class Builder(private val parent: View) {
		private val snackbar: SnackbarHelper = SnackbarHelper(parent)

		fun withIcon(@DrawableRes resId: Int): Builder {
			snackbar.iconRes = resId
			return this
		}

		fun withMessage(@StringRes resId: Int): Builder {
			snackbar.message = parent.context.getString(resId)
			return this
		}

		fun show() {
			snackbar.show()
		}
	}
	
	companion object {
		fun show(view: View, @StringRes resId: Int) {
			Builder(view).withMessage(resId)
					.withIcon(R.drawable.ic_round_check_circle_green_24dp)
					.show()
		}
	}
}
