/*
 * Keeps ConfigParams as a JSON string under one fixed key in the device_config.db Paper book,
 * converting both ways with ConfigParamsConverter and no cipher.
 */
package app.di.factories

import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import app.serialization.ConfigParamsConverter
import io.paperdb.Paper

internal class PaperDeviceConfigStore(
    private val configParamsSerializer: ConfigParamsConverter
) : ConfigParamsStore {

    override fun hasConfigParams(): Boolean =
        Paper.book("device_config.db").contains("device_config_id_key")

    override fun saveConfigParams(configParams: ConfigParams) {
        val json = configParamsSerializer.serialize(configParams)

        Paper.book("device_config.db").write("device_config_id_key", json)
    }

    /**
     * Destroys the whole book, so hasConfigParams is false until the next save.
     */
    fun clearDeviceConfig() {
        Paper.book("device_config.db").destroy()
    }

    override fun read(): ConfigParams =
        Paper.book("device_config.db").read<String>("device_config_id_key").let {
            configParamsSerializer.parse(it)
        }

}
