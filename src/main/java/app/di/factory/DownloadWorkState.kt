/*
 * Lists the stages of a background download and maps each one to exactly one FetchState through
 * getDownloadImageState. The when covers every constant, so adding a constant without a mapping
 * will not compile.
 */
package app.di.factory

import app.ticket.state.FetchState

enum class DownloadWorkState {
    NO_CONNECTION, IN_PROGRESS, HIDE_WORK_RESULT, SHOW_SUCCESS, SHOW_WORK_FAILURE;

    fun getDownloadImageState(): FetchState {
        return when(this) {
            NO_CONNECTION -> FetchState.NO_CONNECTION
            IN_PROGRESS -> FetchState.LOADING
            HIDE_WORK_RESULT -> FetchState.IDLE
            SHOW_SUCCESS -> FetchState.SUCCESS
            SHOW_WORK_FAILURE -> FetchState.ERROR
        }
    }
}
