/*
 * A dialog that asks for a pass cover code and checks it by requesting one benefit's details over
 * the network. newInstance puts the benefit id in the arguments bundle, and the view binding
 * exists only between onCreateView and onDestroyView. Callers must set overcastBenefitRepository
 * and networkUtils before the continue button is tapped, and listener receives the outcome. When
 * offline, a tap on continue reports failure at once; otherwise it runs the request in the view's
 * lifecycle scope and reports verified, no benefit or failure.
 */
package app.overcast.benefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.data.remote.BenefitsRepository
import app.network.graphql.NetworkUtils
import app.ui.binding.DialogPassVerificationBinding
import benefit.models.Benefit
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ui.dialogs.BaseDialog

class PassVerificationDialog : BaseDialog() {

    private val tag = "PassVerificationDialog"
    private var binding: DialogPassVerificationBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, when binding is null.
     */
    private val requireBinding: DialogPassVerificationBinding get() = binding!!

    var listener: Listener? = null

    lateinit var overcastBenefitRepository: BenefitsRepository

    lateinit var networkUtils: NetworkUtils

    companion object {
        fun newInstance(benefitId: String): PassVerificationDialog {
            val extras = Bundle().apply {
                putString("ARG_BENEFIT", benefitId)
            }
            return PassVerificationDialog().also {
                it.arguments = extras
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_background_8)
        // Sizes the window to the full display in pixels each time the dialog resumes.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.closeBtn.setOnClickListener(::onCancelClick)
        requireBinding.btnContinue.setOnClickListener(::onVerifyClick)
    }

    override val dialogName: String get() {
        return tag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogPassVerificationBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onVerifyClick(view: View) {
        if (!networkUtils.isConnected) {
            listener?.onVerificationFailed()
        } else {
            // The request is tied to the view lifecycle, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Without the argument the coroutine ends quietly and no listener method is
                // called.
                val benefitId = arguments?.getString("ARG_BENEFIT") ?: return@launch
                val coverCode = requireBinding.passCoverCode.text.toString()
                val results = try {
                    overcastBenefitRepository.getBenefitDetails(
                        benefitId,
                        coverCode,
                        AppSyncResponseFetchers.NETWORK_ONLY
                    ).await()
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation by the lifecycle scope is not reported as a
                    // verification failure.
                    throw e
                } catch (e: Exception) {
                    listener?.onVerificationFailed()
                    return@launch
                }
                // A successful request with an empty result list goes to onNoBenefit, and any
                // results after the first are ignored.
                val benefit = results.firstOrNull()

                if (benefit != null) {
                    listener?.onVerified(benefit)
                } else {
                    listener?.onNoBenefit()
                }
            }
        }
    }

    interface Listener {
        fun onNoBenefit()
        fun onVerified(benefit: Benefit)
        fun onVerificationFailed()
    }
}
