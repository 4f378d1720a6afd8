package app.exception

/**
 * No signed-in session is available.
 */
class SessionException : RuntimeException()
