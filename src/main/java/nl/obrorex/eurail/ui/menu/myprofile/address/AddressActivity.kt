/*
 * Hosts the address list and reacts to AddressViewModel events. onCreate starts observing, then
 * adds an AddressListFragment on first creation. A delete request arrives as AddressChangedEvent
 * and goes through a confirm dialog that calls deleteAddress. Add, edit and delete results hide
 * loading and show a snackbar. The screen always goes back after an add, but after an edit or
 * delete only when the event's notify flag is set. Failed edits, failed deletes and
 * ListLoadedEvent open a dialog whose action repeats the call.
 */
package nl.obrorex.eurail.ui.menu.myprofile.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import address2.UserAddress
import app.address.AddressViewModel
import app.address.AddressViewModel.AddressEvent
import app.addresses.AddressListFragment
import app.resources.ToolbarActivity
import app.ui.addFragmentToActivityFull
import app.ui.ext.showErrorDialog
import app.ui.ext.showSnackbarInView
import eu.interrail.tortevia.R
import ui.dialogs.TwoChoicesDialog2

class AddressActivity : ToolbarActivity() {

    companion object LAUNCHER {

        /**
         * Returns the intent without starting it, so the caller decides how to launch the
         * activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AddressActivity::class.java)
        }
    }

    val backEnabled: Boolean = true

    /**
     * Must be set before onCreate runs, because observeEvents there reads viewModel first.
     */
    lateinit var viewModelFactory: AddressViewModel.AddressViewModelFactory

    private val viewModel: AddressViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents()
        if (savedInstanceState == null) {
            addFragmentToActivityFull(AddressListFragment.newInstance())
        }
    }

    private fun showCreatedAndClose() {
        hideLoading()
        showSnackbarInView(R.string.toast_useraddress_created)
        onBackPressed()
    }

    /**
     * Here the snackbar is shown before going back, while showEditedAndMaybeClose goes back first;
     * with notify false the user stays on the list.
     */
    private fun showDeletedAndMaybeClose(notify: Boolean) {
        hideLoading()
        showSnackbarInView(R.string.toast_useraddress_deleted)
        if (notify) onBackPressed()
    }

    private fun showEditedAndMaybeClose(notify: Boolean) {
        hideLoading()
        if (notify) onBackPressed()
        showSnackbarInView(R.string.toast_useraddress_edited)
    }

    private fun observeEvents() {
        viewModel.events.observe(this) {
            when (it) {
                is AddressEvent.AddressChangedEvent -> showDeleteDialog(it.address, it.notify)
                is AddressEvent.AddedEvent -> showCreatedAndClose()
                is AddressEvent.EditedEvent -> showEditedAndMaybeClose(it.notify)
                is AddressEvent.DeletedEvent -> showDeletedAndMaybeClose(it.notify)
                is AddressEvent.ErrorEvent -> showErrorDialog()
                // Failed actions are offered again through a retry dialog
                is AddressEvent.EditFailedEvent -> showOfflineDialog({
                    // Retries with the failed event's own address and notify flag, so a successful
                    // retry closes or stays exactly as the first attempt would have.
                    viewModel.editAddress(it.addedAddress, it.notify)
                })
                is AddressEvent.DeleteFailedEvent -> showOfflineDialog({
                    viewModel.deleteAddress(it.address, it.notify)
                })
                // ListLoadedEvent is a single object, matched by equality rather than by type; its
                // dialog action reloads the list.
                AddressEvent.ListLoadedEvent -> showOfflineDialog({
                    viewModel.reloadAfterChange()
                })
            }
        }

        setLoadingObserver(viewModel.sources.loading, true)
    }

    private fun showDeleteDialog(address: UserAddress,
                                 notify: Boolean,
    ) {
        // Cancel is the first button and confirm the second; because the dialog is cancellable, it
        // can be dismissed without choosing, which deletes nothing.
        val dialog = TwoChoicesDialog2.newInstanceFromResources(
                context = this,
                title = R.string.moremenu_myaccount_details_personaldetails_address_delete_title,
                description = R.string.moremenu_myaccount_details_personaldetails_address_delete_description,
                firstButtonText = R.string.moremenu_myaccount_details_personaldetails_address_delete_cancel,
                secondButtonText = R.string.moremenu_myaccount_details_personaldetails_address_delete_confirm,
                cancellable = true,
                isVertical = false
        )
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() {
                dialog.dismiss()
            }

            override fun onSecondClick() {
                dialog.dismiss()
                // notify is passed on so the later DeletedEvent knows whether to close the screen.
                viewModel.deleteAddress(address, notify = notify)
            }
        })
        dialog.show(supportFragmentManager, null)
    }
}
