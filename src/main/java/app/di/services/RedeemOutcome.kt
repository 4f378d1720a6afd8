package app.di.services

/**
 * Non-error results of RedeemDeuPass, returned through the shared RedeemOutcome2 type.
 */
enum class RedeemOutcome : RedeemOutcome2 {
    ALREADY_REDEEMED_ON_DIFFERENT_DEVICE,
    SUCCESS_REDEEM,
    SUCCESS_ACTIVE,
    ALREADY_REDEEMED,
    SUCCESS_EXPIRED
}
