/*
 * Turns ConfigParams into a string and back again.
 */
package app.serialization

import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams

interface ConfigParamsConverter {

    fun serialize(configParams: ConfigParams): String

    fun parse(string: String): ConfigParams
}
