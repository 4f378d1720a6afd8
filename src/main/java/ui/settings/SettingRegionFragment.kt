/*
 * Binds the region settings layout to SettingRegionViewModel and watches its uiState. When a
 * RegionConfirmed state arrives, it records the provider name as the Firebase "brand" user
 * property and navigates back. viewModelFactory must be assigned before onViewCreated, which uses
 * it to obtain the view model. The binding is only valid between onCreateView and onDestroyView.
 */
package ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseFragment
import app.ui.binding.FragmentSetRegionSettingBinding
import com.google.firebase.analytics.FirebaseAnalytics

class SettingRegionFragment() : BaseFragment() {
    override val screenName: String
        get() = "SettingRegionFragment"

    companion object

    private var _binding: FragmentSetRegionSettingBinding? = null
    /**
     * This throws a NullPointerException if it is read before onCreateView or after onDestroyView
     * clears the backing field.
     */
    val binding: FragmentSetRegionSettingBinding
        get() = _binding!!
    lateinit var viewModel: SettingRegionViewModel
    /**
     * This is lateinit and read in onViewCreated, so leaving it unset throws
     * UninitializedPropertyAccessException there.
     */
    lateinit var viewModelFactory: SettingRegionViewModel.RegionViewModelFactory


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so it returns the same view model instance
        // while that scope lives.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(SettingRegionViewModel::class.java)

        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentSetRegionSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun logBrandSelection(providerName: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.setUserProperty("brand",
                providerName)
    }

    fun observeViewModel() {
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        // Only RegionConfirmed is acted on; every other state is ignored here.
        viewModel.uiState.observe(this, {
            if (it is SettingRegionViewModel.RegionState.RegionConfirmed) {
                onProviderSelected(it)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onProviderSelected(status: SettingRegionViewModel.RegionState.RegionConfirmed) {
        val userBrand = status.newFireBaseProviderName
        // A null provider name skips the analytics call, but the screen still navigates back.
        userBrand?.let { logBrandSelection(userBrand) }
        // If the fragment is detached, activity is null and no navigation happens.
        activity?.onBackPressed()
    }
}
