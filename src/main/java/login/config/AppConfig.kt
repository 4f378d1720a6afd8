/*
 * Describes app-wide settings. market defaults to the flavor's DEFAULT_MARKET, and isDeuMarket and
 * isEurailMarket are derived from it, so overriding market changes both flags together.
 */
package login.config

import app.config.RailRegion
import app.data.EntityType
import app.resources.AppConfig as FlavorConfig

interface AppConfig {
    val appName: String
    val isLoginEnabled: Boolean
    val market: RailRegion
        get() = FlavorConfig.DEFAULT_MARKET
    val isAccountEnabled: Boolean
    /**
     * Follows isAccountEnabled unless an implementation overrides it.
     */
    val isMyAccountEnabled: Boolean
        get() = isAccountEnabled
    val loginConfig: LoginConfigurations
    val isDeuMarket: Boolean
        get() = market == RailRegion.DEU
    val isEurailMarket: Boolean
        get() = market == RailRegion.EURAIL
    val categories: Array<EntityType>
    val isOffline: Boolean
    fun usesExternalFaq(): Boolean = false
}
