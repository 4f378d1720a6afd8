/*
 * Renders a throwable, then its cause's class name and message, as one line.
 */
package app.ui2

fun Throwable.formatThrowable() =
        "${
            this::class.simpleName
        }${
            this.message ?: ""
        } ${
            if(this.cause != null) "cause: ${this.cause!!::class.simpleName} ${this.cause?.message}" else ""
        }"
