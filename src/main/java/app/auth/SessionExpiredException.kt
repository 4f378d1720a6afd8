/*
 * Signals a rejected session; verifySession signs the user out before throwing it.
 */
package app.auth

class SessionExpiredException : Exception()
