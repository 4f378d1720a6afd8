package app.auth

import io.reactivex.Single

interface AuthProvider {
    val username: String
    val idToken: String
    fun signOut()
    /**
     * idToken is read inside the lambda given to Single.fromCallable, not when this method is called.
     */
    fun getIdTokenSingle(): Single<String> = Single.fromCallable { idToken }
}
