/*
 * Re-login screen that shows only the sign-in button for the provider the user last chose, plus an
 * underlined message that leads to email login. Once the view is ready it watches the DEU host's
 * stored preference and toggles the buttons on each change. Every action goes through the DEU
 * host, so nothing happens when the shared view model is a different variant.
 */
package app.ui.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.factory.UserLoginPreference.LoginProvider
import app.ui.binding.FragmentDeuSocialReloginBinding
import app.ui.ext.underlineText
import auth.SocialProvider
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel.SimpleLoginReason

class SocialReLoginFragment : BaseSocialLoginFragment() {
    private var _binding: FragmentDeuSocialReloginBinding? = null
    private val binding get() = _binding!!

    private val views: MutableMap<Int, View> = mutableMapOf()

    override val screenName: String
        get() = "DeuSocialReLoginFragment"

    override fun onViewReady() {
        // When the host or any step of its state chain is null, no observer is added and both
        // buttons keep the visibility set in the layout.
        hostActivity?.userState?.preferenceState?.observe(viewLifecycleOwner) { provider ->
            updateLoginButtons(provider)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeuSocialReloginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupListeners() {
        binding.deuLoginButton.setOnClickListener {
            hostActivity?.startSocialLogin(SocialProvider.GOOGLE)
        }
        binding.socialLoginButton.setOnClickListener {
            hostActivity?.startSocialLogin(SocialProvider.FACEBOOK)
        }
        binding.reloginMessage.underlineText()
        binding.reloginMessage.setOnClickListener {
            hostActivity?.navigateToEmailLogin(
                SimpleLoginReason.ONBOARDING,
                false
            )
        }
    }

    private fun updateLoginButtons(provider: LoginProvider) {
        // Any other provider value hides both buttons; for example, Google shows only
        // deuLoginButton.
        binding.deuLoginButton.isVisible = provider == LoginProvider.Google
        binding.socialLoginButton.isVisible = provider == LoginProvider.Facebook
    }

    override fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
        _binding = null
    }

    companion object Factory {
        fun create(): SocialReLoginFragment = SocialReLoginFragment()
    }
}
