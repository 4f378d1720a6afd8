/*
 * Social login screen that offers Google and Facebook sign-in plus a close button, and passes each
 * action to the shared onboarding view model. Its binding exists only between onCreateView and
 * onDestroyView.
 */
package app.ui.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentDeuSocialLoginBinding
import auth.SocialProvider

class SocialLoginFragment : BaseSocialLoginFragment() {

    private var _binding: FragmentDeuSocialLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    private val views: MutableMap<Int, View> = mutableMapOf()

    override val screenName: String
        get() = "DeuSocialLoginFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeuSocialLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupListeners() {
        // Each button hands off to the shared onboarding view model, as the login choice's buttons do.
        binding.google.setOnClickListener {
            // Calls viewModel directly, so these buttons still act when the host is not the DEU
            // variant.
            viewModel.startSocialLogin(SocialProvider.GOOGLE)
        }
        binding.facebook.setOnClickListener {
            viewModel.startSocialLogin(SocialProvider.FACEBOOK)
        }
        binding.close.setOnClickListener {
            viewModel.showStart()
        }
    }

    override fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
        // Cleared after the base teardown so the binding does not hold on to the destroyed view.
        _binding = null
    }

    companion object Factory {
        fun create(): SocialLoginFragment = SocialLoginFragment()
    }
}
