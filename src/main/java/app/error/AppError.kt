package app.error

/**
 * Errors the app raises itself; callers throw AppError.Network.NoConnection when offline.
 */
sealed class AppError : Exception() {
    sealed class Network : AppError() {
        object NoConnection : Network()
    }
}
