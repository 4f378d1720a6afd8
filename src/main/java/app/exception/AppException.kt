/*
 * An Exception subtype that carries no message and no cause.
 */
package app.exception

class AppException : Exception()
