/*
 * Fetches the device record for the stored device key from the remote API. The key is read first,
 * then an ID token is requested, and both go into one call with the token as a Bearer header. The
 * HTTP response then becomes a DeviceModel or an error on the returned Single.
 */
package app.pass.remote

import api.DeviceKeyApi
import app.auth.CognitoAuthProvider
import app.data.ProfileSource
import app.pass.DeviceModel
import app.ui2.Logger
import auth.CredentialProvider
import io.reactivex.Single
import io.reactivex.SingleSource
import nl.obrorex.eurail.data.source.remote.network.models.DeviceKeyModel
import retrofit2.Response

class DeviceRemoteDataSource(
    private val deviceApi: DeviceKeyApi,
    private val credentialProvider: CredentialProvider,
    private val cognitoAuthenticator: CognitoAuthProvider
) : ProfileSource {

    class DeviceIdException(msg: String) : RuntimeException(msg)

    override fun getProfile(): Single<DeviceModel>
        {
            /**
             * The key is read once, before the token request, and the same value is used for the
             * request and for the error message.
             */
            val deviceKey = credentialProvider.getDeviceKey()
            Logger.debug("Get remote device data")

            return cognitoAuthenticator.getIdTokenSingle()
                .flatMap { requestDeviceData(deviceKey, it) }
                .map { mapDeviceResponse(deviceKey, it) }
        }

    private fun requestDeviceData(deviceKey: String, token: String): SingleSource<Response<DeviceKeyModel>> {
        return deviceApi.getDeviceKey(deviceKey, "Bearer $token")
    }

    private fun mapDeviceResponse(
        deviceKey: String,
        response: Response<DeviceKeyModel>
    ): DeviceModel {

        // A successful status with an empty body still counts as failure, so a DeviceModel is
        // never built from a null body.
        return if (response.isSuccessful && response.body() != null) {
            Logger.debug("Received remote devicedata with succes")
            DeviceModel(response.body()!!.deviceKey)
        } else {
            Logger.error("DeviceId for key $deviceKey couldn't be generated.")
            // Throwing inside map makes the returned Single emit DeviceIdException as its error
            // instead of a value.
            throw DeviceIdException("DeviceId for key $deviceKey couldn't be generated.")
        }
    }
}
