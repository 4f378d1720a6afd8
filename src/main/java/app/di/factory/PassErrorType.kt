/*
 * Four kinds of pass error, ranging from connection failure to an invalid schema.
 */
package app.di.factory

enum class PassErrorType {
    CONNECTION_ERROR, REMOVE_PASS_ERROR, INVALID_SCHEMA, DEU_PASS_UNBINDED
}
