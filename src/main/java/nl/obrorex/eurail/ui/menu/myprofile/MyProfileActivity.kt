/*
 * Hosts the profile screen and turns view-model events into closing feedback. onCreate adds a
 * ProfileFragment on first creation and then observes MyProfileViewModel.events. Each of the three
 * events hides loading, goes back, and shows its own success snackbar for an email, name or
 * password change.
 */
package nl.obrorex.eurail.ui.menu.myprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.ext.showSnackbarInView
import app.myaccount.MyProfileViewModel
import app.myaccount.MyProfileViewModel.Event
import app.myaccount.ProfileFragment
import app.resources.ToolbarActivity
import app.ui.addFragmentToActivityFull

class MyProfileActivity : ToolbarActivity() {

    companion object LAUNCHER {

        fun start(context: Context) {
            val intent = Intent(context, MyProfileActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Must be assigned before viewModel is first read, which happens in onCreate through
     * observeEvents; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: MyProfileViewModel.Factory

    // ----- ViewModels -----
    private val viewModel: MyProfileViewModel by viewModels { viewModelFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = ProfileFragment.newInstance()
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addFragmentToActivityFull(fragment)
        }

        observeEvents()
    }

    val backEnabled: Boolean
        get() = true

    private fun finishWithEmailSuccess() {
        hideLoading()
        onBackPressed()
        showSnackbarInView(eu.interrail.tortevia.R.string.moremenu_myaccount_details_changeemail_success)
    }

    private fun finishWithNameSuccess() {
        hideLoading()
        onBackPressed()
        showSnackbarInView(eu.interrail.tortevia.R.string.moremenu_myaccount_details_changename_success)
    }

    private fun finishWithPasswordSuccess() {
        hideLoading()
        onBackPressed()
        showSnackbarInView(eu.interrail.tortevia.R.string.moremenu_myaccount_details_changepassword_success)
    }

    private fun observeEvents() {
        viewModel.events.observe(this) {
            when (it) {
                Event.Primary -> finishWithEmailSuccess()
                Event.Secondary -> finishWithNameSuccess()
                Event.Tertiary -> finishWithPasswordSuccess()
            }
        }
    }

}
