/*
 * Enumerates two service tiers, normal and premium, as lowercase constants.
 */
package app.pass

enum class ServiceTier {
    normal,
    premium
}
