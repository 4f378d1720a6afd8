/*
 * Contract for checking for, saving and reading stored ConfigParams.
 */
package app.di.factories

import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams

interface ConfigParamsStore {

    fun hasConfigParams(): Boolean

    fun saveConfigParams(configParams: ConfigParams)

    fun read(): ConfigParams

}
