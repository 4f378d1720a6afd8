package app.di.services

/**
 * Non-error results of RedeemDeuPass, returned through the shared RedeemResult type.
 */
enum class RedeemOutcome : RedeemResult {
    ALREADY_REDEEMED_ON_DIFFERENT_DEVICE,
    SUCCESS_REDEEM,
    SUCCESS_ACTIVE,
    ALREADY_REDEEMED,
    SUCCESS_EXPIRED
}
