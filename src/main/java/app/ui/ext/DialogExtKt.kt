/*
 * Reports whether a dialog fragment currently has a dialog that is showing.
 */
package app.ui.ext

import androidx.fragment.app.DialogFragment

val DialogFragment.isDialogShowing: Boolean
	get() = dialog != null && dialog?.isShowing == true
