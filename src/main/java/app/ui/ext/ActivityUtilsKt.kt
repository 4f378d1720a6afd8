/*
 * Extension helpers that let an activity open store listings and web links, show the shared
 * confirmation and error dialogs, ask for the device lock credential and show a snackbar. The
 * store openers all go through openPlayStore, which tries the URI from buildMarketUrl and falls
 * back to the https URL from buildPlayStoreUrl, opened by openViewIntent. The two credential
 * helpers differ only in how the result comes back.
 */
package app.ui.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.misc.SnackbarHelper
import app.ui2.Logger
import eu.interrail.tortevia.R
import ui.dialogs.SimpleDialog

/**
 * Opens a fixed package's listing rather than this app's own.
 */
internal fun Activity.openAppStoreListing() {
    openPlayStore("com.example.travelapp")
}

/**
 * Opens the app's Play Store listing.
 */
internal fun Activity.openCurrentAppStore() {
    // packageName is this activity's own application id, so the listing is for the running app.
    openPlayStore(packageName)
}

internal fun buildPlayStoreUrl(packageName: String) =
        "https://play.google.com/store/apps/details?id=$packageName"

/**
 * The market scheme resolves only if some installed app handles it; the https URL above is the
 * fallback.
 */
internal fun buildMarketUrl(packageName: String) = "market://details?id=$packageName"

/**
 * True only for RESULT_OK; cancellation or any other code gives false.
 */
internal val ActivityResult.isResultOk: Boolean
    get() = resultCode == Activity.RESULT_OK

internal fun Activity.openPlannerAppStore() {
    openPlayStore("com.example.routeplanner")
}

/**
 * Checks if this Intent is tagged as "launched from history".
 */
internal fun Intent?.isLaunchedFromHistory(): Boolean =
        this != null && this.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

/**
 * Tests only that the key is present in the launching intent, whatever its value, even a null one.
 */
internal fun Activity.hasUtdncpExtra() = intent.hasExtra("UTDNCP")

/**
 * Used as the last step of openPlayStore, so a URL that no app can handle fails silently.
 */
internal fun Activity.openViewIntent(url: String) {
    // Any failure while opening the URL is ignored
    kotlin.runCatching {
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(playStoreIntent)
    }
}

/**
 * A failure to start the market intent falls back to the https listing; that fallback cannot throw
 * because openViewIntent swallows errors.
 */
internal fun Activity.openPlayStore(packageId: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(buildMarketUrl(packageId))))
    } catch (activityNotFoundException: Exception) {
        openViewIntent(buildPlayStoreUrl(packageId))
    }
}

internal fun AppCompatActivity.showDeviceSecurityWarning() {
    val dialog = SimpleDialog.factory.newInstance(
            getString(R.string.general_authentication_title_android),
            getString(R.string.general_authentication_body_android),
            getString(R.string.general_authentication_confirm),
            cancellable = true
    )

    // Only onConfirmed is overridden, so the confirm button is the one action that opens the
    // system Settings screen.
    dialog.setListener(object : SimpleDialog.SimpleDialogListener {
        override fun onConfirmed() {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    })

    dialog.show(
            supportFragmentManager,
            "WARNING_SECURE_DIALOG_TAG"
    )
}

/**
 * Uses the same default texts as showErrorDialogWithResources, resolved to strings before the
 * dialog is built, and is shown with no fragment tag.
 */
internal fun AppCompatActivity.showErrorDialog() {
    SimpleDialog.factory.newInstance(
            getString(R.string.general_dialog_error_title),
            getString(R.string.general_dialog_error_description),
            getString(R.string.general_dialog_error_button_confirm),
            cancellable = true
    ).show(supportFragmentManager, null)
}

@Suppress("MagicNumber")
internal fun AppCompatActivity.showErrorDialogWithResources(
        @StringRes titleResId: Int = R.string.general_dialog_error_title,
        @StringRes messageResId: Int = R.string.general_dialog_error_description,
        @StringRes buttonResId: Int = R.string.general_dialog_error_button_confirm,
        cancelable: Boolean = true
) {
    SimpleDialog.factory.newInstanceFromResources(
            this,
            titleResId,
            messageResId,
            buttonResId,
            cancellable = cancelable
    ).show(supportFragmentManager, null)
}

/**
 * resultCode is passed as the request code, so the outcome arrives in onActivityResult under that
 * code; without a secure lock nothing is launched and no result comes.
 */
internal fun Activity.requestDeviceCredentials(resultCode: Int) {
    val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    if (km.isKeyguardSecure) {
        Logger.forTag("[KeyGuard]").log("Showing KeyGuard", true)
        val authIntent = km.createConfirmDeviceCredentialIntent(null, null)
        startActivityForResult(authIntent, resultCode)
    }
}

/**
 * Same check as requestDeviceCredentials, but the result goes to the callback registered with
 * resultLauncher, where isResultOk tells success.
 */
@SuppressLint("ServiceCast")
internal fun Activity.launchDeviceCredentials(resultLauncher: ActivityResultLauncher<Intent>) {
    val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    if (km.isKeyguardSecure) {
        Logger.forTag("[KeyGuard]").log("Showing KeyGuard", true)
        val authIntent = km.createConfirmDeviceCredentialIntent(null, null)
        resultLauncher.launch(authIntent)
    }
}

/**
 * The view is found by id in this activity's layout, the coordinator view unless viewId says
 * otherwise.
 */
internal fun Activity.showSnackbarInView(@StringRes messageRes: Int, @IdRes viewId: Int = R.id.coordinator) {
    SnackbarHelper.show(findViewById<View>(viewId), messageRes)
}
