/*
 * Unchecked exception with a fixed message, used by CompositeCipher for failed encryption.
 */
package app.crypto

class EncryptionException : RuntimeException("Encryption error")
