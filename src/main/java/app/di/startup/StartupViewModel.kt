/*
 * Turns the intent that opened or re-entered the screen into one StartupInstruction, which it
 * posts on instructions for the observing screen to act on. handleIntent sends an "open_url" extra
 * to an external-browser instruction and passes any other intent to the subclass's
 * handleIntentFallback. onNewIntent instead goes straight to dispatchIntent. checkForceUpdate and
 * checkPassConditions run asynchronous checks and move their results to the mainThreadScheduler
 * before calling setValue. Their subscriptions stay in disposables until onCleared.
 */
package app.di.startup

import app.account.MyAccountUserUseCase
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import login.config.AppConfig
import app.ui.ext.isLaunchedFromHistory
import app.di.factories.PassStore
import app.factory.UserLoginPreference
import app.home.UrlHashValidator
import app.di.pass2.PassVersionChecker
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.ui.SingleLiveEvent
import app.update.ForceUpdateChecker

/**
 * Subclasses supply handleIntentFallback and proceedWithoutUpdate, and reach the injected stores
 * through the protected fields and getters.
 */
abstract class StartupViewModel(
    @JvmField protected val userLoginPreference: UserLoginPreference,
    @JvmField protected val preferencesManager: GeneralPreferences,
    private val needsForceUpdateUseCase: ForceUpdateChecker,
    private val validateMagicLinkUseCase: UrlHashValidator,
    private val checkUpdatePassConditionsUseCase: PassVersionChecker,
    @JvmField protected val myAccountUserUseCase: MyAccountUserUseCase,
    private val schedulerProvider: SchedulerProvider,
    @JvmField protected val passStorage: PassStore,
    private val variantConfigs: AppConfig,
) : ViewModel() {
    @JvmField val instructions = SingleLiveEvent<StartupInstruction>()
    /**
     * Holds the subscriptions from checkPassConditions and checkForceUpdate so that onCleared can
     * drop both.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val state = createState()

    sealed class StartupInstruction {
        data class OpenMagicLinkInstruction(val uri: Uri) : StartupInstruction()
        data class OpenExternalBrowser(val url: String) : StartupInstruction()
        object Reset : StartupInstruction()
        data class StartHome(val extras: Bundle? = null, val uri: Uri? = null) : StartupInstruction()
        object InvalidMagicLink : StartupInstruction()
        // TC_PP from the checker gives (true, true), TC alone gives (true, false), and PP alone
        // gives (false, true).
        data class UpdatePassConditions(val TC: Boolean, val PP: Boolean) : StartupInstruction()
        object Finish : StartupInstruction()
        object UpdateRequired : StartupInstruction()
        object Retry : StartupInstruction()
        object Loading : StartupInstruction()
        object Dismiss : StartupInstruction()
    }

    abstract class StateHolder

    /**
     * Both entry points set this before routing, so getCurrentIntent returns the latest intent
     * even while a check is still pending.
     */
    @JvmField protected var currentIntent : Intent? = null

    private fun createState(): StateHolder = StateHolderImpl()

    override fun onCleared() {
        // Clearing before super stops pending checks from posting instructions after the view
        // model is cleared.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Any result other than TC, PP or TC_PP leads to StartHome with no extras or uri.
     */
    private fun checkPassConditions() {
        disposables.add(checkUpdatePassConditionsUseCase
            .checkUpdateNeeded()
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ result ->
                when(result) {
                    PassVersionChecker.UpdateNeeded.TC -> instructions.setValue(StartupInstruction.UpdatePassConditions(true, false))
                    PassVersionChecker.UpdateNeeded.PP -> instructions.setValue(StartupInstruction.UpdatePassConditions(false, true))
                    PassVersionChecker.UpdateNeeded.TC_PP -> instructions.setValue(StartupInstruction.UpdatePassConditions(true, true))
                    else -> instructions.setValue(StartupInstruction.StartHome())
                }
            }) {
                // If the check fails, startup goes home instead of stopping.
                instructions.setValue(StartupInstruction.StartHome())
            })
    }

    protected abstract fun handleIntentFallback(intent: Intent)


    fun handleIntent(intent: Intent) {
        currentIntent = intent
        // The open_url extra is checked before the subclass fallback. Only handleIntent checks it,
        // not onNewIntent.
        if (intent.hasExtra("open_url")) {
            handleOpenUrl(intent)
        } else {
            handleIntentFallback(intent)
        }
    }

    fun getCurrentIntent(): Intent? {
        return currentIntent
    }

    protected fun emitReset() = instructions.setValue(StartupInstruction.Reset)

    /**
     * The subscription callback calls proceedWithoutUpdate only when no update is required.
     */
    protected fun checkForceUpdate() {
        disposables.add(needsForceUpdateUseCase
            .checkForceUpdate()
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ isUpdateNeeded ->
                if (isUpdateNeeded) {
                    instructions.setValue(StartupInstruction.UpdateRequired)
                } else {
                    proceedWithoutUpdate()
                }
            }) {
                // If the check fails, it is treated as if no update were needed.
                proceedWithoutUpdate()
            }
        )
    }

    protected fun getMyAccountUserUseCase() = myAccountUserUseCase

    protected fun getPassStorage(): PassStore = passStorage

    protected fun getPreferencesManager(): GeneralPreferences = preferencesManager

    fun getInstructions(): SingleLiveEvent<StartupInstruction> = instructions

    abstract fun proceedWithoutUpdate()

    protected fun getUserLoginPreference() = userLoginPreference

    /**
     * Order decides the result. A launch from history goes home even if it carries a data URI or
     * extras.
     */
    protected fun dispatchIntent(intent: Intent) {
        when {
            intent.isLaunchedFromHistory() -> instructions.setValue(StartupInstruction.StartHome())
            // data is non-null here because isViewUriIntent checked it, so the !! calls below
            // cannot throw.
            isViewUriIntent(intent) ->
                if (isRedeemPassIntent(intent)) {
                    // Example: ACTION_VIEW with path "/redeempass" and a hash that validates gives
                    // OpenMagicLinkInstruction, and any other hash gives InvalidMagicLink.
                    when (validateMagicLinkUseCase.isValidHash(intent.data!!)) {
                        true -> instructions.setValue(StartupInstruction.OpenMagicLinkInstruction(intent.data!!))
                        else -> instructions.setValue(StartupInstruction.InvalidMagicLink)
                    }
                } else {
                    instructions.setValue(StartupInstruction.StartHome(uri = intent.data!!))
                }
            // This is reached only when the action or data rules out the view-URI branch. extras
            // is non-null because containsKey returned true. Intents matching no branch run the
            // pass-conditions check.
            hasRequestScreenExtra(intent) -> instructions.setValue(StartupInstruction.StartHome(intent.extras!!))
            else -> checkPassConditions()
        }
    }

     /**
      * Unlike handleIntent, this skips both the open_url check and the subclass fallback.
      */
     fun onNewIntent(intent: Intent) {
        currentIntent = intent
        dispatchIntent(intent)
    }

    /**
     * Exact match only, so "/redeempass/" or other casing goes to StartHome with the uri.
     */
    private fun isRedeemPassIntent(intent: Intent) = intent.data!!.path == "/redeempass"

    /**
     * Returns false when the intent has no extras.
     */
    private fun hasRequestScreenExtra(intent: Intent) =
        (intent.action == Intent.ACTION_VIEW && intent.extras?.containsKey(
            "EXTRA_REQUEST_SCREEN") ?: false)

    private fun isViewUriIntent(intent: Intent): Boolean =
        Intent.ACTION_VIEW == intent.action && intent.data != null

    protected fun handleOpenUrl(intent: Intent) {
        // getStringExtra gives null when the extra is missing or not a String, and then nothing is
        // posted.
        val url = intent.getStringExtra("open_url") ?: return
        instructions.setValue(StartupInstruction.OpenExternalBrowser(url))
    }


    class Factory(
        private val userLoginPreference: UserLoginPreference,
        private val preferencesManager: GeneralPreferences,
        private val needsForceUpdateUseCase: ForceUpdateChecker,
        private val validateMagicLinkUseCase: UrlHashValidator,
        private val checkUpdatePassConditionsUseCase: PassVersionChecker,
        private val myAccountUserUseCase: MyAccountUserUseCase,
        private val variantConfigs: AppConfig,
        private val passStorage: PassStore,
        private val schedulerProvider: SchedulerProvider,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This accepts StartUpViewModel or any supertype of it. Any other class reaches the
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(StartUpViewModel::class.java)) {
                return StartUpViewModel(
                    userLoginPreference = userLoginPreference,
                    preferencesManager = preferencesManager,
                    needsForceUpdateUseCase = needsForceUpdateUseCase,
                    validateMagicLinkUseCase = validateMagicLinkUseCase,
                    checkUpdatePassConditionsUseCase = checkUpdatePassConditionsUseCase,
                    myAccountUserUseCase = myAccountUserUseCase,
                    schedulerProvider = schedulerProvider,
                    passStorage = passStorage,
                    variantConfigs = variantConfigs
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    class StateHolderImpl: StateHolder() {
        private val updateNeeded = MutableLiveData<Boolean>()
    }
}
