/*
 * Shows the current user's account attributes as a list of tappable rows, fed by the
 * activity-scoped MyProfileViewModel. onCreateView inflates the binding and asks the view model to
 * load the user. onViewCreated then attaches the adapter and observes the view model's state,
 * rebuilding every row on each Success. Each row replaces the parent's content with a change
 * screen. The password row appears only when the user can see it, and the delete row only when the
 * config enables it. The binding exists only from onCreateView until onDestroyView, which detaches
 * the adapter and drops the binding.
 */
package app.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import app.auth.CognitoAuthProvider
import changeemail.ChangeEmailFragment
import app.changename.ChangeNameFragment
import app.changepassword.ChangePasswordFragment
import delete.DeleteAccountFragment
import login.config.AppConfig
import app.resources.BaseFragment
import app.ui.binding.RecyclerFragmentBinding
import app.ui.replaceFragmentInParent
import app.ui.setToolbarTitleRes
import app.ui2.Logger
import app.ui2.Resource
import eu.interrail.tortevia.R
import nav.EditableUserAttributeItem
import nav.NavItem
import nav.NavRegularItem
import ui.itemlist.ItemAdapter

class AccountDetailsFragment : BaseFragment() {

    lateinit var tracker: CognitoAuthProvider

    /**
     * Read by reloadAdapter, so it must be assigned before the first Success state is delivered.
     */
    lateinit var variantConfigs: AppConfig

    private var binding: RecyclerFragmentBinding? = null
    override val screenName: String = "AccountDetailsFragment"
    private val adapter = ItemAdapter<NavItem>()

    /**
     * Scoped to the host activity, so the loaded state is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val viewModel: MyProfileViewModel by activityViewModels()

    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    val requireBinding get() = binding!!

    // An icon of -1 means no icon is shown next to the attribute
    private fun editableItem(@StringRes titleResId: Int, personalInformation: String, clickListener: (() -> Unit), hidden: Boolean = false, icon: Int = -1) =
        EditableUserAttributeItem(
            titleResId,
            personalInformation,
            EditableUserAttributeItem.EditableAttributeOptions(
                hidden,
                icon
            ),
            clickListener
        )

    /**
     * Builds a fresh list on every call and replaces the adapter's items wholesale, in the fixed
     * order name, email, optional password, optional delete.
     */
    private fun reloadAdapter(user: MyProfileViewModel.MyProfileData) {
        val itemList = mutableListOf<NavItem>()
        itemList.add(
            editableItem(
                titleResId = R.string.moremenu_myaccount_details_accountdetails_name,
                personalInformation = user.fullName,
                clickListener = { replaceFragmentInParent(ChangeNameFragment.create()) },
                hidden = false,
                icon = -1
            )
        )
        // The email row is always listed, but tapping it navigates only when canEditEmail is true;
        // its icon comes from the view model, where -1 means none.
        itemList.add(
            editableItem(
                titleResId = R.string.moremenu_myaccount_details_accountdetails_email,
                personalInformation = user.email,
                clickListener = { if (user.canEditEmail) replaceFragmentInParent(ChangeEmailFragment.create()) },
                hidden = false,
                icon = user.icon
            )
        )

        // The row shows a fixed placeholder string rather than any password value, and is marked
        // hidden.
        if (user.canSeePassword) {
            itemList.add(
                editableItem(
                    titleResId = R.string.moremenu_myaccount_details_accountdetails_password,
                    personalInformation = getString(R.string.moremenu_myaccount_details_accountdetails_hiddenpassword),
                    clickListener = { replaceFragmentInParent(ChangePasswordFragment.newInstance()) },
                    hidden = true,
                    icon = -1
                )
            )
        }

        if (variantConfigs.isAccountEnabled) {
            itemList.add(
                NavRegularItem(
                    "Delete your account Data",
                    { replaceFragmentInParent(DeleteAccountFragment.newInstance()) }
                )
            )
        }
        adapter.setItems(itemList)
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties delivery to the view; a Success already held from
        // an earlier load is replayed at once, while Empty and Error leave the current rows
        // untouched.
        viewModel.stateHolder.state.observe(viewLifecycleOwner) { observerState ->
            when (observerState) {
                is Resource.Empty -> {}
                is Resource.Error -> {}
                is Resource.Loading -> Logger.debug("alex loading")
                is Resource.Success -> reloadAdapter(observerState.data!!)
            }
        }
    }

    companion object {
        fun newInstance() = AccountDetailsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitleRes(titleRes = R.string.moremenu_myaccount_details_personaldetails_accountdetails)

        // The adapter is attached before observing, so the first replayed Success fills an adapter
        // that is already on screen.
        requireBinding.recyclerView.adapter = adapter
        setupObservers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = RecyclerFragmentBinding.inflate(inflater, container, false)
        // Runs on every view creation; loadUser itself returns early while a load is already in
        // progress.
        viewModel.loadUser()
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
