/*
 * Wraps a value with its loading state as one of four subclasses, each fixing its Status; only
 * Error carries a message and throwable, and Empty never holds data.
 */
package app.ui2

import java.io.Serializable

sealed class Resource<T> private constructor(
    val status: Status,
    val data: T?,
    val message: String?,
    val throwable: Throwable?
) : Serializable {

    override fun toString(): String {
        return "Resource.${javaClass.simpleName}(data=$data, message=$message)"
    }

    class Empty<T> : Resource<T>(Status.EMPTY, null, null, null)
    class Success<T>(data: T) : Resource<T>(Status.SUCCESS, data, null, null)
    class Loading<T>(data: T? = null) : Resource<T>(Status.LOADING, data, null, null)

    class Error<T>(message: String? = null, throwable: Throwable? = null, data: T? = null) : Resource<T>(Status.ERROR, data, message, throwable)

}
