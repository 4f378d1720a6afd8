/*
 * Contract for reversible string encryption, implemented by the ciphers in this package.
 */
package app.crypto

interface  StringCipher {

    fun encrypt(string: String): String
    /**
     * body defaults to null; callers may pass it to shape logged plaintext.
     */
    fun  decrypt(string: String  , body: ((String) -> String)? = null): String
}
