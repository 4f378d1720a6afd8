/*
 * Kinds of pass change that DynamicPassChangeUseCase.applyPassChange forwards to the tracker.
 */
package app.mypass.viewmodel

enum class DynamicPassChangeType {
    VALIDITY,
    PELSAVIO,
    INBOUTOUTBOUND
}
