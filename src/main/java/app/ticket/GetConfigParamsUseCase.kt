/*
 * Loads the stored config params, or returns a default ConfigParams when none are stored.
 */
package app.ticket

import io.reactivex.Single
import app.di.factories.ConfigParamsStore
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams

class GetConfigParamsUseCase(
    private val configParamsStorage: ConfigParamsStore
) {

    /**
     * fromCallable defers the storage check and the read until subscription, and any exception
     * they throw becomes an error of the Single.
     */
    fun getConfig(
    ): Single<ConfigParams> =
        Single.fromCallable {
            configParamsStorage.hasConfigParams()
        }.flatMap { hasConfigParams ->
            if (hasConfigParams) {
                Single.fromCallable { configParamsStorage.read() }
            } else {
                Single.just(ConfigParams())
            }
        }
}
