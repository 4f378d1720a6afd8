/*
 * Serves the EYCA card from a locally stored record and refreshes it from the remote API whenever
 * the device is online. It activates a new card by calling the API and storing the result. Each
 * remote call first builds a bearer token and device id from the cached device profile and the
 * Cognito provider. It then saves the response body, so later offline reads see the latest card.
 * Failures surface as EycaPassException singletons.
 */
package app.ixdator.storage

import io.reactivex.Single
import api.EycaApi
import app.auth.CognitoAuthProvider
import app.data.CacheSource
import app.network.graphql.NetworkUtils
import app.pass.DeviceModel
import app.ui2.Logger
import nl.obrorex.eurail.data.source.models.EycaCard
import org.threeten.bp.LocalDate

class EycaPassDataSource(
    private val networkUtils: NetworkUtils,
    private val storage: EycaStorageInterface,
    private val eycaApi: EycaApi,
    private val cognitoAuthenticator: CognitoAuthProvider,
    private val deviceRepository: CacheSource
) : PassDataSource {

    override suspend fun getPass(cardHolderName: String, dateOfBirth: LocalDate?): EycaCard {
        // Without a stored record the pass counts as not found, even when online; activation is
        // the only path here that creates one.
        if (storage.hasConfig()) {
            val storedPassModel: EycaPaperStorageModel = storage.read() ?: throw EycaPassException.PassNotFound
            val eycaCard = storedPassModel.toPassModel(dateOfBirth, cardHolderName)

            // When online, refresh the stored pass from the remote
            if (networkUtils.isOnline()) {
                // Errors from the refresh propagate to the caller instead of falling back to the
                // stored card, so local data is returned only when offline.
                return getEycaRemotePass(eycaCard.cardNumber, cardHolderName, dateOfBirth)
            }

            return eycaCard
        }
        throw EycaPassException.PassNotFound
    }

    override suspend fun activatePass(cardHolderName: String, dateOfBirth: LocalDate?): EycaCard {
        if (!networkUtils.isOnline()) throw EycaPassException.NetworkUnavailable

        // blockingGet waits on the Single inside the suspend function, and any failure reading the
        // profile or token is reported as NetworkUnavailable.
        val authMetaData = try {
            getAuthMetaData().blockingGet()
        } catch (e: Throwable) {
            throw EycaPassException.NetworkUnavailable
        }

        val response = eycaApi.addCard(
            authHeader = "Bearer ${authMetaData.token}",
            deviceId = authMetaData.deviceId
        )
        val serializedCardData = response.body()

        // A non-successful status and an empty body both end as AuthFailed; on success the record
        // is saved before being mapped, replacing any earlier card.
        if (response.isSuccessful && serializedCardData != null) {
            storage.save(serializedCardData)
            return serializedCardData.toPassModel(dateOfBirth, cardHolderName)
        } else {
            throw EycaPassException.AuthFailed
        }
    }

    override suspend fun hasStoredPass(): Boolean {
        return try {
            storage.hasConfig()
        } catch (e: EycaPassException) {
            Logger.error("Eyca pass can not be read")
            false
        }
    }

    private suspend fun getEycaRemotePass(
        eycaNumber: String?,
        cardHolderName: String,
        expirationDate: LocalDate?
    ): EycaCard {
        val authMetaData = try {
            getAuthMetaData().blockingGet()
        } catch (e: Throwable) {
            // Here a failure to build the auth data is reported as StorageFailure, unlike
            // activatePass, which maps the same failure to NetworkUnavailable.
            throw EycaPassException.StorageFailure
        }

        val response = eycaApi.getCard(
            authHeader = "Bearer ${authMetaData.token}",
            deviceId = authMetaData.deviceId,
            eycaNumber = eycaNumber.orEmpty()
        )

        val eycaPaperStorageModel = response.body()

        if (!response.isSuccessful || eycaPaperStorageModel == null) {
            throw EycaPassException.RemotePassFetchFailed
        }

        storage.save(eycaPaperStorageModel)

        // The third parameter carries getPass's dateOfBirth and is passed on as the card's date of
        // birth.
        return eycaPaperStorageModel.toPassModel(expirationDate, cardHolderName)
    }

    private fun getAuthMetaData(): Single<AuthMetaData> {
        return getRegisteredDeviceId()
            .map {
                buildAuthMetaData(it)
            }
    }

    private fun buildAuthMetaData(it: String) =
        AuthMetaData(cognitoAuthenticator.idToken, it)

    private fun getRegisteredDeviceId(): Single<String> {
        return deviceRepository.getCachedProfile()
            .map {
                it.toDeviceId()
            }
    }

    private fun DeviceModel.toDeviceId(): String {
        // An unregistered device yields an empty device id, which is still passed to the API.
        return if (registered) deviceId else ""
    }

    data class AuthMetaData(val token: String, val deviceId: String)

    /**
     * Singleton subclasses let callers match failures by identity or with when; none carries a
     * message or cause.
     */
    sealed class EycaPassException : Throwable() {
        object PassNotFound : EycaPassException()
        object NetworkUnavailable : EycaPassException()
        object AuthFailed : EycaPassException()
        object StorageFailure : EycaPassException()
        object RemotePassFetchFailed : EycaPassException()
    }
}
