package app.di.services

/**
 * Result type of RedeemDeuPass.execute: implemented by RedeemOutcome (non-error results) and
 * RedeemError (failures).
 */
interface RedeemResult
