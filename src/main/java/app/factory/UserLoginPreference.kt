package app.factory

import app.preferences.GeneralPreferences

/**
 * Reads and writes login state through GeneralPreferences, with the sign-in flag cached in memory.
 */
class UserLoginPreference(
    private val preferencesManager: GeneralPreferences,
) {

    // ========================================
    // Enums
    // ========================================

    /**
     * Represents the session state of a user.
     */
    enum class SessionState(val key: Int) {
        /**
         * These keys are what is persisted, so changing a number makes stored states read back as
         * a different state or as null.
         */
        GuestUser(0),
        SignedInUser(1);

        /**
         * A null key or a key with no match returns null rather than throwing.
         */
        companion object {
            /**
             * Converts an integer key to a SessionState instance.
             */
            fun fromKey(key: Int?) = values().firstOrNull { it.key == key }
        }
    }

    /**
     * Represents the login provider for a user.
     */
    enum class LoginProvider(val key: Int) {
        /**
         * These keys are persisted through logInUserMethod, so renumbering changes how stored
         * providers are read.
         */
        Email(0),
        Google(1),
        Facebook(2);

        /**
         * An unknown key returns null, so getLoginProvider can be null.
         */
        companion object {
            /**
             * Converts an integer key to a LoginProvider instance.
             */
            fun fromKey(key: Int) = values().firstOrNull { it.key == key }
        }
    }

    // ========================================
    // User Information Retrieval
    // ========================================

    /**
     * Retrieves the current user ID from preferences.
     * @return The current user ID.
     */
    fun getCurrentUserId(): String =
        preferencesManager.savedUserId

    /**
     * Retrieves the login provider for the current user.
     * @return The LoginProvider instance or null if not found.
     */
    fun getLoginProvider() =
        LoginProvider.fromKey(preferencesManager.logInUserType)

    /**
     * Retrieves the current user's session state.
     * @return The SessionState instance or null if not found.
     */
    fun getUserState() =
        SessionState.fromKey(preferencesManager.getUserLoginType())

    // ========================================
    // Cached Sign-In Status
    // ========================================

    /**
     * Caches the sign-in status in memory.
     */
    private var cachedSignedIn: Boolean? = null

    /**
     * Retrieves the cached sign-in status, fetching it if necessary.
     * @return The cached sign-in status.
     */
    fun getCachedSignedIn(): Boolean? {
        // Null stands for "not loaded", so if preferences also give null the read is repeated on
        // every call.
        if (cachedSignedIn == null) {
            cachedSignedIn = preferencesManager.isFixUser()
        }
        return cachedSignedIn
    }

    // ========================================
    // User State Checks
    // ========================================

    /**
     * Checks if the current user is signed in.
     * @return True if the user is signed in, false otherwise.
     */
    fun isSignedIn() =
        getUserState() == SessionState.SignedInUser

    /**
     * Checks if the user has logged in via email.
     * @return True if the user logged in via email, false otherwise.
     */
    fun isEmailLogin() =
        isSignedIn() && getLoginProvider() == LoginProvider.Email

    /**
     * Checks if the user has logged in via a social provider (Google or Facebook).
     * @return True if the user logged in via a social provider, false otherwise.
     */
    fun isSocialLogin() =
        isSignedIn() && (getLoginProvider() == LoginProvider.Facebook || getLoginProvider() == LoginProvider.Google)

    // ========================================
    // State Updates
    // ========================================

    /**
     * Sets the current user ID in preferences.
     * @param userId The new user ID.
     */
    fun setCurrentUserId(userId: String) = preferencesManager.setSavedUserId(userId)

    /**
     * Sets the cached sign-in status.
     * @param signedIn The new sign-in status.
     */
    fun setCachedSignedIn(signedIn: Boolean?) {
        // Preferences and cache are written together so they never disagree, and passing null
        // makes the next getCachedSignedIn read preferences again.
        preferencesManager.setFixUser(signedIn)
        cachedSignedIn = signedIn
    }

    /**
     * Updates the user's state and login provider in preferences.
     * @param userState The new session state.
     * @param loginProvider The new login provider.
     */
    fun saveUserState(userState: SessionState?, loginProvider: LoginProvider?) {
        // A null state or provider writes a null key, which fromKey maps to null, so isSignedIn is
        // false afterwards.
        preferencesManager.setUserLoginType(userState?.key)
        preferencesManager.setLogInUserType(loginProvider?.key)
    }
}
