/*
 * Supplies a fixed app configuration: login enabled with its settings, offline and account
 * features off, and a deep link base as the app name.
 */
package app.resources

import app.data.EntityType
import login.config.AppConfig
import login.config.LoginConfigurations

/**
 * App configuration with a deep link base address.
 */
internal class DeepLinkConfig : AppConfig {
    override val isLoginEnabled: Boolean = true
    override val loginConfig: LoginConfigurations = LoginConfigurations(true, false, false)

    /**
     * Every EntityType except BENEFIT, in declaration order.
     */
    override val categories: Array<EntityType> =
        EntityType.values().toMutableList().apply {
            remove(EntityType.BENEFIT)
        }.toTypedArray()

    override val isOffline: Boolean = false
    override val appName: String = "example-app://app.example/"
    override val isAccountEnabled: Boolean = false

}
