/*
 * Supplies the app's AppConfig as a new DeepLinkConfig on each call.
 */
package app.di5

import app.resources.DeepLinkConfig
import login.config.AppConfig

class ConfigFactory {

    fun create(): AppConfig {
        return DeepLinkConfig()
    }
}
