/*
 * Builds the settings screen: toggles for notifications, statistics and support, links into system
 * settings, and extra tools that are shown only outside production. Control flows from
 * onViewCreated, which creates the SettingsViewModel, wires links and click listeners, subscribes
 * to its LiveData and then calls load. The view model answers through viewState: initial data is
 * rendered into the switches, and the reset-user and cache-cleared states open dialogs. User
 * actions go back to the view model, except the survey offset, which is written straight to
 * GeneralPreferences. The view binding is held only between onCreateView and onDestroyView, and
 * every view access goes through getBinding.
 */
package ui.settings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.config.BuildEnvironment
import app.preferences.GeneralPreferences
import app.resources.AppConfig.ENVIRONMENT
import app.resources.BaseFragment
import app.ui.binding.DialogAppSideLoadingBinding
import app.ui.binding.FragmentSettingBinding
import app.ui.ext.LinkItem
import app.ui.ext.formatHyperLinks
import app.ui.replaceFragmentInParent
import app.utils.ClipboardHelper
import eu.interrail.tortevia.R
import javax.inject.Inject
import ui.dialogs.PrivacyPolicyDialog
import ui.dialogs.SimpleDialog
import ui.dialogs.TwoChoicesDialog2
import ui.settings.SettingsViewModel.ViewState

class SettingsFragment : BaseFragment() {

    companion object {
        /**
         * Returns a new instance with no arguments, so nothing has to be put into a Bundle.
         */
        fun create() = SettingsFragment()
    }

    /**
     * With a dagger Lazy, the dialog is built on the first get() and that same instance is
     * returned on every later call. showPrivacyPolicy dereferences it with !!, so injection must
     * have run before a link is tapped.
     */
    @Inject
    @JvmField
    var privacyPolicyDialogProvider: dagger.Lazy<PrivacyPolicyDialog>? = null

    @Inject
    lateinit var viewModelFactory: SettingsViewModel.SettingsViewModelFactory

    /**
     * Assigned in onViewCreated; the click and switch listeners read it only when they fire, which
     * is after that assignment.
     */
    lateinit var viewModel: SettingsViewModel

    private var binding: FragmentSettingBinding? = null
    override val screenName: String get() = "SettingsFragment"

    fun showResetUserIdDialog(username: String) {
        // The nullable context is passed here, unlike the other dialogs, which call
        // requireContext().
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle(
            Html.fromHtml("<b>How to reset user ID</b>")
        )
        dialog.setMessage(
            Html.fromHtml(
                "To reset your user ID, first uninstall the app and then go to <b>Settings > Google > Ads > Reset advertising ID</b> on your device before reinstalling.<br><br>Current ID:<br>$username"
            )
        )
        dialog.create().show()
    }

    @SuppressLint("SetTextI18n")
    private fun setDebugInfo(info: String) {
        // In production this hides every debug view and blanks the device-id text, so the
        // passed-in info is never shown there.
        val isNonProduction = ENVIRONMENT != BuildEnvironment.PRODUCTION
        getBinding().run {
            clearAllData.isGone = !isNonProduction
            deviceId.isGone = !isNonProduction
            resetUserId.isGone = !isNonProduction
            sideLoadApp.isGone = !isNonProduction
            deviceId.text = if (!isNonProduction) "" else info
            buildDate.text = "Build date : 13Jan23_1646"
            buildDate.isGone = !isNonProduction
        }
    }

    fun showDataClearedDialog() {
        val dialog = SimpleDialog.factory.newInstance(
            title = "Data cleared",
            description = "All local AppSync data have been removed. Also local passes have been removed." +
                    "Please kill the app and restart it while you are online to synchronise all the data. It might take some time. NOTE: the synchronization might take some times.",
            buttonText = "OK",
            cancellable = false
        )
        dialog.show(parentFragmentManager, "datacleared-dialog")
    }

    private fun showClearDataDialog() {
        val refreshDialog = TwoChoicesDialog2.factory.newInstance(
            title = "Clear all data",
            description = "If you continue all AppSync data and passes from the pass storage will be deleted.",
            firstButtonText = "Cancel",
            secondButtonText = "OK"
        )
        // Only the second (OK) button is overridden; Cancel just closes the dialog, so nothing is
        // cleared.
        refreshDialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onSecondClick() = viewModel.clearCache()
        })
        refreshDialog.show(parentFragmentManager, "cleardata-confirm-dialog")
    }

    private fun showTimeOffsetDialog() {
        val preference = GeneralPreferences(context)
        val currentOffset = preference.getSurveyShowTimeOffset()

        val inputDialog = AlertDialog.Builder(requireContext())
        inputDialog.setTitle("Deu Survey time offset")

        val editText = EditText(requireContext())
        editText.hint = "Enter Time in seconds"
        editText.setText(currentOffset.toString())
        // The field holds whatever was saved before; the value is stored only after the OK check
        // below.
        editText.inputType = InputType.TYPE_CLASS_TEXT

        inputDialog.setView(editText)

        // A null listener here, followed by setting the listener after show(), replaces the
        // default handler that would close the dialog. This keeps the dialog open when the input
        // is invalid.
        inputDialog.setPositiveButton("OK", null)

        inputDialog.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }
        val shownDialog = inputDialog.show()
        shownDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val text = editText.text.toString()
            // For example, "30" stores 30 and closes the dialog, while "abc" throws
            // NumberFormatException, shows an error on the field and leaves the dialog open.
            try {
                val offset = text.toInt()
                preference.setSurveyShowTimeOffset(offset)
                shownDialog.dismiss()
            } catch (e: NumberFormatException) {
                editText.error = "Invalid number"
            }
        }
    }

    private fun openDataUsageSettings() {
        // On API 28 and later the data-usage screen is used; earlier versions fall back to the
        // roaming screen.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_DATA_USAGE_SETTINGS)
        } else {
            Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
        }
        // If no activity handles the chosen action, this app's details page in system settings
        // opens instead.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            fallbackIntent.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(fallbackIntent)
        }
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }

    private fun showUserIdDialog() {
        val context = requireContext()
        val dialogBuilder = AlertDialog.Builder(context)
        // The fragment's root view is passed so the layout params resolve, but the view is not
        // attached because the dialog takes it through setView.
        val dialogBinding = DialogAppSideLoadingBinding.inflate(
            LayoutInflater.from(context),
            view as ViewGroup?,
            false
        )
        dialogBuilder.setView(dialogBinding.root)
        // The typed text is passed to switchDevice as it stands, and that includes an empty entry.
        dialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
            viewModel.switchDevice(dialogBinding.autoCompleteInput.text.toString())
        }
        dialogBuilder.show()
    }

    private fun renderSettings(initSettingInitData: ViewState.SettingInitData) {
        setDebugInfo(initSettingInitData.debugUsername)
        getBinding().shortDeviceId.text = initSettingInitData.deviceId
        // On the first render the checked states are set before any listener is attached, so these
        // initial values do not call back into the view model.
        getBinding().switchServiceNotification.isChecked = initSettingInitData.initServiceNotification
        getBinding().switchAdditionalNotification.isChecked = initSettingInitData.initMarketingNotification
        getBinding().switchStatistics.isChecked = initSettingInitData.statistics
        getBinding().switchSupport.isChecked = initSettingInitData.hasSupport
        getBinding().shareDeviceIdContainer.isVisible = initSettingInitData.hasSupport
        getBinding().survey.isGone = !initSettingInitData.showDeuSurveySettings

        getBinding().switchServiceNotification.setOnCheckedChangeListener { _, newValue ->
            viewModel.setServiceNotifications(newValue)
        }
        getBinding().switchAdditionalNotification.setOnCheckedChangeListener { _, newValue ->
            viewModel.setMarketingNotifications(newValue)
        }
        getBinding().switchStatistics.setOnCheckedChangeListener { _, newValue ->
            viewModel.setStatistics(newValue)
        }
        getBinding().switchSupport.setOnCheckedChangeListener { _, newValue ->
            viewModel.setSupportEnabled(newValue)
            // The device-id sharing row appears only when support is on and a short device id has
            // been shown.
            getBinding().shareDeviceIdContainer.isVisible =
                newValue && getBinding().shortDeviceId.text.isNotBlank()

            // The explanation dialog opens only when support is switched on; switching it off
            // shows nothing.
            if (newValue) {
                val dialog = SimpleDialog.factory.newInstance(
                    title = getString(R.string.settings_section_support_dialog_title),
                    description = getString(R.string.settings_section_support_dialog_body),
                    buttonText = getString(R.string.settings_section_support_dialog_close),
                    cancellable = true
                )
                dialog.show(parentFragmentManager, "support-dialog")
            }
        }
    }

    private fun copyDeviceId() {
        ClipboardHelper.copyToClipboard(
            requireContext(),
            getBinding().shortDeviceId.text.toString(),
            getString(R.string.settings_section_support_deviceid)
        )
        // Confirms the copy with the binding's own toast view rather than a system Toast.
        getBinding().toastNotification.showForShortTime()
    }

    private fun setupLinks() {

        val txtLinkLabel = getString(R.string.settings_pushnotification_warning_android_1)
        val txtDefaultLabel =
            getString(R.string.settings_pushnotification_warning_android)
        // formatHyperLinks turns the text of each LinkItem into a tappable span inside the label.
        // It needs LinkMovementMethod on the TextView, which is set below, before clicks reach
        // onLinkClick.
        val linkItems = arrayOf(
            LinkItem(
                txtLinkLabel,
                R.color.brand_blue,
                onLinkClick =  {
                    openAppNotificationSettings()
                },
                highlighted = true
            )
        )
        val notificationTextWithLinks = formatHyperLinks(
            requireContext(), txtDefaultLabel, *linkItems
        )

        val staticsLink = getString(R.string.settings_section_statistics_findoutmore_1)
        val labels = getString(R.string.settings_section_statistics_findoutmore)
        val linkItems2 = arrayOf(
            LinkItem(
                staticsLink,
                R.color.brand_blue,
                onLinkClick = {
                    showPrivacyPolicy()
                },
                highlighted = true
            )
        )
        val statstisText = formatHyperLinks(
            requireContext(), labels, *linkItems2
        )

        getBinding().txtPushNotificationSettings.movementMethod = LinkMovementMethod.getInstance()
        getBinding().txtPushNotificationSettings.text = notificationTextWithLinks
        getBinding().shareStaticsLabel.movementMethod = LinkMovementMethod.getInstance()
        getBinding().shareStaticsLabel.text = statstisText

        getBinding().shareDeviceId.setOnClickListener { copyDeviceId() }
        getBinding().clearAllData.setOnClickListener { showClearDataDialog() }
        getBinding().resetUserId.setOnClickListener { viewModel.emitResetUserMessage() }
        getBinding().regionSelection.setOnClickListener { openSupportFragment() }
        getBinding().manageDataUsage.setOnClickListener { openDataUsageSettings() }
        getBinding().sideLoadApp.setOnClickListener { showUserIdDialog() }
        getBinding().enableGps.setOnClickListener { openLocationSettings() }
        getBinding().survey.setOnClickListener { showTimeOffsetDialog() }
    }

    private fun openAppNotificationSettings() {
        val intent = Intent()
        val packageName = requireContext().packageName

        // API 26 and later have a public action and package extra. Older versions use the literal
        // action string plus the app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        }
        requireContext().startActivity(intent)
    }

    private fun showPrivacyPolicy() {
        // The tag check stops a second dialog being added while one is already showing.
        if (parentFragmentManager.findFragmentByTag("privacy-policy-dialog") == null) {
            privacyPolicyDialogProvider!!.get().apply {
                setImmersive(true)
                show(this@SettingsFragment.parentFragmentManager, "privacy-policy-dialog")
            }
            // Commits the show transaction right away, so a quick second tap already finds the tag
            // and does not add the dialog twice.
            parentFragmentManager.executePendingTransactions()
        }
    }

    private fun openSupportFragment() {
        // true and null are passed straight to replaceFragmentInParent; the region screen takes
        // the place of this one in R.id.content_frame.
        replaceFragmentInParent(
            SettingRegionFragment(),
            R.id.content_frame,
            true,
            null
        )
    }

    private fun observeViewModel() {
        viewModel.brandDisplayV2.getIconRes().observe(viewLifecycleOwner) { displayId ->
            getBinding().settingBrand.setImageResource(displayId)
        }
        viewModel.brandDisplayV2.getEnabled().observe(viewLifecycleOwner) { isRegionSelectionVisible ->
            getBinding().regionSelectionFrame.isVisible = isRegionSelectionVisible
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            // Each of the three states handled here is sent by the view model; CacheCleared is
            // matched as a single object, not by type.
            when (it) {
                is ViewState.SettingInitData -> renderSettings(it)
                is ViewState.ShowResetUserMessage -> showResetUserIdDialog(it.userName)
                ViewState.CacheCleared -> showDataClearedDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory supplies the view model's dependencies. Scoping the view model to this
        // fragment keeps it alive across configuration changes.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
        setupLinks()

        // The observers are registered before load() is called, so the state that load produces is
        // rendered by renderSettings.
        observeViewModel()
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment itself may stay on the
        // back stack. After this, getBinding() throws until onCreateView runs again.
        binding = null
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!
}
