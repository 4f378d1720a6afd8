/*
 * Lists the stages of a data fetch: idle, loading, failed, offline or done.
 */
package app.ticket.state

enum class FetchState { IDLE, LOADING, ERROR, NO_CONNECTION, SUCCESS }
