package app.di.services

/**
 * Failure results of RedeemDeuPass, typed as RedeemOutcome2 alongside RedeemOutcome.
 */
enum class RedeemError : RedeemOutcome2 {
    GENERIC,
    INVALID_SCHEMA,
    PASS_ACTIVATED_ON_DIFFERENT_DEVICE,
    BLOCKED
}
