/*
 * A RuntimeException with a required message and a cause that may be null.
 */
package app.exception

class WrappedRuntimeException(message: String, cause: Throwable?) : RuntimeException(message, cause)
