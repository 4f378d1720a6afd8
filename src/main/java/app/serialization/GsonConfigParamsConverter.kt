/*
 * Implements ConfigParamsConverter as JSON through Gson. It creates a fresh Gson with default
 * settings for each call.
 */
package app.serialization

import com.google.gson.Gson
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams

class GsonConfigParamsConverter : ConfigParamsConverter {

    override fun serialize(configParams: ConfigParams): String = Gson().toJson(configParams)

    override fun parse(string: String): ConfigParams = Gson().fromJson(string, ConfigParams::class.java)
}
