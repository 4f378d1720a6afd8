package app.auth

import ab.v_2

interface AuthProvider {
    val username: String
    val idToken: String
    fun signOut()
    /**
     * idToken is read inside the lambda given to v_2.o, not when this method is called.
     */
    fun getIdTokenSingle(): v_2<String> = v_2.o { idToken }
}
