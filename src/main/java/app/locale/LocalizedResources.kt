package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocalizedResources(val context: Context) : ResourceProvider {
    // Same resources as the context, but with the locale forced to English
    private val english: Resources by lazy {
        // Copy the configuration first, so that setLocale does not change the context's own
        // configuration.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale("en"))

        val ctx = context.createConfigurationContext(config)

        ctx.resources
    }

    override fun getEngResources(): Resources = english

    override fun getResources2(): Resources = context.resources
}
