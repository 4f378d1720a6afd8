package app.di.services

/**
 * Failure results of RedeemDeuPass, typed as RedeemResult alongside RedeemOutcome.
 */
enum class RedeemError : RedeemResult {
    GENERIC,
    INVALID_SCHEMA,
    PASS_ACTIVATED_ON_DIFFERENT_DEVICE,
    BLOCKED
}
