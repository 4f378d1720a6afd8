/*
 * Wraps the remote pass service. Every public call first gets an identity token and a
 * server-registered device id, sends both with one request, and turns the HTTP response into a
 * model or a typed exception. Each public method builds the same chain. getAuthMetadataOrError
 * zips the token with the device id, registering the device on first use. flatMap then issues a
 * single passApi call with a "Bearer" header. Finally, map runs a translator that checks the
 * status code and, on error statuses, the ApiErrorCode that parseRestError reads from the error
 * body. Any failure while gathering auth data becomes TokenUnavailableException. Failures from the
 * request or its translation propagate unchanged, and parse problems and missing error codes are
 * also sent to the crash reporter.
 */
package app.pass.remote

import android.os.Build
import api.PassApi
import app.analytics.CrashReporter
import app.auth.CognitoAuthProvider
import app.data.CacheSource
import app.data.EurailApi
import app.data.UpdatePassDocumentsRequest
import app.json.LocalDateAdapter
import app.json.OffsetDateTimeAdapter
import app.pass.DataImageModel
import app.pass.PassStorageModel
import app.ticket.ImageType
import app.ui2.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import nl.obrorex.eurail.data.source.remote.network.models.InboundOutboundRequest as ActivateInboundOutboundRequest
import nl.obrorex.eurail.data.source.remote.network.models.ActivationRequest as ActivateTravelDayRequest
import nl.obrorex.eurail.data.source.remote.network.models.ApiErrorCode
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo
import nl.obrorex.eurail.data.source.remote.network.models.PassportRequest
import nl.obrorex.eurail.data.source.remote.network.models.RedeemLegal
import nl.obrorex.eurail.data.source.remote.network.models.RedeemPassRequest
import nl.obrorex.eurail.data.source.remote.network.models.RegisterDeviceRequest
import nl.obrorex.eurail.data.source.remote.network.models.RestApiError
import okhttp3.ResponseBody
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import retrofit2.Response

/**
 * Remote pass operations: combines passApi calls with the access token and the registered device id
 * and maps the error responses to exceptions.
 */
class PassRepository(
    private val passApi: PassApi,
    private val cognitoAuthenticator: CognitoAuthProvider,
    private val deviceRepository: CacheSource,
    private val crashlyticsService: CrashReporter
) : EurailApi {
    // region <Public fields>
    val gson: Gson get() = gsonLazy.value

    // endregion

    // region <Private fields>
    private val gsonLazy = lazy { GsonBuilder().registerTypeAdapter(LocalDate::class.java, LocalDateAdapter()).registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter()).create() }

    // endregion

    //region Public API

    override fun getCurrencies() =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> fetchDetailsRequest(token, deviceId) }
            .map { response -> extractDeviceInfo(response) }

    /**
     * Fetches the configs
     */
    override fun getCountries() =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> fetchUserProfileRequest(token, deviceId) }
            .map { response -> extractUserProfile(response) }

    /**
     * Redeems a single pass by id. The resort and ticket type travel together as a RedeemLegal
     * body, and beta is passed through untouched. On failure, toRedeemLegalResult hands the reply
     * to throwRestError.
     */
    override fun getPasses(passId: String, resortId: Int, ticketType: Int, beta: Boolean) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> redeemLegalRequest(passId, RedeemLegal(resortId, ticketType), beta, token, deviceId) }
            .map { response -> toRedeemLegalResult(passId, response) }

    /**
     * Redeems by pass number and last name by sending a one-element list to the batch redeemPasses
     * endpoint. toRedeemResult then returns only the first model of the reply.
     */
    override fun getJourneys(passNumber: String, lastName: String, resortId: Int, ticketType: Int, beta: Boolean) =
        getAuthMetadataOrError()
            .flatMap { (authToken, deviceId) -> redeemPassRequest(listOf(RedeemPassRequest(passNumber, lastName, RedeemLegal(resortId, ticketType))), beta, authToken, deviceId) }
            .map { response -> toRedeemResult(passNumber, response) }

    /**
     * Loads one pass. version may be null and is forwarded as is. A 204 reply becomes
     * NoContentException rather than a null model.
     */
    override fun getOrder(passId: String, version: Int?) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> fetchPassDetailsRequest(passId, version, token, deviceId) }
            .map { response -> toPassDetailsOrError(passId, response) }

    /**
     * Sends the deactivation call for the pass at the given resort. It returns the updated pass
     * model, or the exception chosen by toRevokeTravelDayResult.
     */
    override fun getTrip(passId: String, resortId: Int) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> revokeTravelDayRequest(passId, resortId, token, deviceId) }
            .map { response -> toRevokeTravelDayResult(passId, response) }

    /**
     * barcodeToken and barcodeVersion identify the image itself; they are not the auth token,
     * which fetchImageByType adds on its own from the auth pair.
     */
    override fun getPriceQuote(passId: String, resortId: Int, barcodeToken: String, barcodeVersion: String) =
        fetchImageByType(passId, resortId, barcodeToken, barcodeVersion, ImageType.BARCODE)

    /**
     * Follows the same path as the barcode call, except that ImageType.SECURITY routes
     * fetchImageByType to the security image endpoint.
     */
    override fun getPriceCheck(passId: String, resortId: Int, securityImageToken: String, securityImageVersion: String) =
        fetchImageByType(passId, resortId, securityImageToken, securityImageVersion, ImageType.SECURITY)

    /**
     * Wraps activationDate in an ActivationRequest body and posts it to activatePass for the pass
     * and resort. Errors go through the longest translator, toActivateTravelDayResult.
     */
    override fun getReservation(passId: String, activationDate: LocalDate, resortId: Int) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> activateTravelDayRequest(ActivateTravelDayRequest(activationDate), passId, resortId, token, deviceId) }
            .map { response ->
                toActivateTravelDayResult(
                    passId,
                    response
                )
            }

    /**
     * Posts to activateTravels with a fixed true flag plus the caller's override flag. Its error
     * table is smaller than the plain activation's. It has no DEVICE_BIND_ERROR case, for example,
     * so that code ends as GenericApiException here.
     */
    override fun getAvailability(passId: String, activationDate: LocalDate, resortId: Int, override: Boolean) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> forcedActivateTravelDayRequest(ActivateTravelDayRequest(activationDate), passId, resortId, override, token, deviceId) }
            .map { response -> toForcedActivateTravelDayResult(passId, response) }

    /**
     * Sends travelDayDate as an inbound/outbound request. Its translator throws
     * DuplicateDayException and InboundOutboundNotFoundSimpleException where the forced activation
     * throws DayAlreadyActivatedException and InboundOutboundNotFoundException, so callers can
     * tell the two paths apart.
     */
    override fun getTimetable(passId: String, travelDayDate: LocalDate, resortId: Int) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> activateInboundOutboundRequest(ActivateInboundOutboundRequest(travelDayDate), passId, resortId, token, deviceId) }
            .map { response -> toActivateInboundOutboundResult(passId, response) }

    /**
     * Changes an existing activation to the new date through updateActivation. Error codes map
     * exactly as they do for getReservation.
     */
    override fun getTrainSearch(passId: String, activationDate: LocalDate, resortId: Int) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> updateTravelDayRequest(ActivateTravelDayRequest(activationDate), passId, resortId, token, deviceId) }
            .map { response -> toUpdateTravelDayResult(passId, response) }

    /**
     * Calls activateTravel with value, fullDay and the pass version. An INVALID_VERSION error code
     * comes back as InvalidVersionException.
     */
    override fun getSeats(passId: String, value: Int, version: Int, fullDay: Boolean) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> setTravelDayStateRequest(passId, value, fullDay, version, token, deviceId) }
            .map { response -> toSetTravelDayStateResult(passId, response) }

    /**
     * Calls deleteInboundOutbound with value and version and returns the pass model the server
     * sends back.
     */
    override fun getStations(passId: String, value: Int, version: Int) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> setTravelDayFlagRequest(passId, value, version, token, deviceId) }
            .map { response -> toSetTravelDayFlagResult(passId, response) }

    /**
     * skip and limit may be null and go into the UpdatePassDocumentsRequest body unchanged. The
     * reply is read as a list of PassStorageModel, and a non-2xx status becomes
     * EmptyResponseException.
     */
    override fun getNotifications(skip: Int?, limit: Int?) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> updatePassDocumentsRequest(UpdatePassDocumentsRequest(skip, limit), token, deviceId) }
            .map { response -> extractPassList(response) }

    /**
     * Cancels the redemption for the pass at the resort. ignoreElement drops the Unit from
     * toDeleteResult, so callers get a Completable that only signals completion or the mapped
     * error.
     */
    override fun deleteTrip(passId: String, resortId: Int) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> deleteTravellerRequest(passId, resortId, token, deviceId) }
            .map { response -> toDeleteResult(passId, response) }
            .ignoreElement()

    /**
     * Sends the passport number as traveller data along with the pass version. A 404 is given its
     * own exception only when its code is TRAVELLER_NOT_FOUND.
     */
    override fun getBooking(passId: String, resortId: Int, passportNumber: String, version: Int) =
        getAuthMetadataOrError()
            .flatMap { (token, deviceId) -> editTravellerRequest(PassportRequest(passportNumber), passId, resortId, version, token, deviceId) }
            .map { response -> toEditTravellerResult(passId, response) }

    //endregion

    //region Requests

    private fun fetchDetailsRequest(token: String, deviceId: String) = passApi.getDevice(deviceId, "Bearer $token", deviceId)

    /**
     * Each request helper prefixes the raw token with "Bearer " for the authorization argument; a
     * token "abc" gives the header value "Bearer abc". The device id travels as a separate
     * argument.
     */
    private fun fetchPassDetailsRequest(passId: String, version: Int?, token: String, deviceId: String) =
        passApi.getPass(passId = passId, version = version, authHeader = "Bearer $token", deviceId = deviceId)

    /**
     * Here token and version belong to the image, while authToken from the auth pair builds the
     * header. The device id in the pair is not forwarded to either image endpoint.
     */
    private fun fetchImageByType(passId: String, resortId: Int, token: String, version: String, type: ImageType) =
        getAuthMetadataOrError()
            .flatMap { (authToken, deviceId) ->
                when (type) {
                    // Only SECURITY selects the security image. Every other ImageType, BARCODE
                    // included, falls through to getBarcode.
                    ImageType.SECURITY -> passApi.getSecurityImage(passId, resortId, "Bearer $authToken", token, version)
                    else -> passApi.getBarcode(passId, resortId, "Bearer $authToken", token, version)
                }
            }
            .map { response -> toBarcodeResult(response, passId, resortId, version) }

    /**
     * Passes the whole list to redeemPasses in a single call.
     */
    private fun redeemPassRequest(redeemPassRequests: List<RedeemPassRequest>, beta: Boolean, token: String, deviceId: String) = passApi.redeemPasses(redeemPassRequests, beta, "Bearer $token", deviceId)

    /**
     * Registers this device with the server and emits the id from the response body. It fetches
     * its own token instead of reusing the one being zipped in getAuthMetadata, so a first call
     * asks the auth provider twice.
     */
    private fun registerRemoteDevice(deviceId: String): Single<String> {
        // The request carries the local device id, the Build.MODEL string and a fixed platform
        // name.
        val registerDeviceRequest = RegisterDeviceRequest(deviceId, Build.MODEL, "Android")
        Logger.debug("Register remote device")
        // A non-2xx status or a null body fails with EmptyResponseException.
        // getAuthMetadataOrError then replaces that with TokenUnavailableException.
        return getToken().flatMap { token -> registerDeviceRequest(registerDeviceRequest, token) }.map { response ->
            if (response.isSuccessful && response.body() != null) {
                Logger.debug("Successfully registered remote device")
                // The id from the server's response body, not the local one sent in the request,
                // is what the caller receives and later sends as the device id.
                response.body()!!.id
            } else throw EmptyResponseException()
        }
    }

    /**
     * Registration sends only the bearer header, without a device id argument.
     */
    private fun registerDeviceRequest(registerDeviceRequest: RegisterDeviceRequest, token: String) = passApi.registerDevice(registerDeviceRequest, "Bearer $token")

    private fun updatePassDocumentsRequest(updatePassDocumentsRequest: UpdatePassDocumentsRequest, token: String, deviceId: String) = passApi.updatePasses(updatePassDocumentsRequest, "Bearer $token", deviceId)

    private fun updateTravelDayRequest(activateTravelDayRequest: ActivateTravelDayRequest, passId: String, resortId: Int, token: String, deviceId: String) =
        passApi.updateActivation(activateTravelDayRequest, passId, resortId, "Bearer $token", deviceId)

    /**
     * Argument order to deleteInboundOutbound is passId, value, version. The state call below puts
     * fullDay between value and version.
     */
    private fun setTravelDayFlagRequest(passId: String, value: Int, version: Int, token: String, deviceId: String) = passApi.deleteInboundOutbound(passId, value, version, "Bearer $token", deviceId)

    private fun setTravelDayStateRequest(passId: String, value: Int, fullDay: Boolean, version: Int, token: String, deviceId: String) =
        passApi.activateTravel(passId, value, fullDay, version, "Bearer $token", deviceId)

    private fun activateInboundOutboundRequest(activateInboundOutboundRequest: ActivateInboundOutboundRequest, passId: String, resortId: Int, token: String, deviceId: String) =
        passApi.updateInboundOutbound(activateInboundOutboundRequest, passId, resortId, "Bearer $token", deviceId)

    /**
     * The literal true always goes in the third position; only override varies with the caller.
     */
    private fun forcedActivateTravelDayRequest(activateTravelDayRequest: ActivateTravelDayRequest, passId: String, resortId: Int, override: Boolean, token: String, deviceId: String) =
        passApi.activateTravels(activateTravelDayRequest, passId, true, resortId, override, "Bearer $token", deviceId)

    private fun deleteTravellerRequest(passId: String, resortId: Int, token: String, deviceId: String) = passApi.cancelRedeem(passId, resortId, "Bearer $token", deviceId)

    private fun activateTravelDayRequest(activateTravelDayRequest: ActivateTravelDayRequest, passId: String, resortId: Int, token: String, deviceId: String) =
        passApi.activatePass(activateTravelDayRequest, passId, resortId, "Bearer $token", deviceId)

    /**
     * Named arguments select authHeader and deviceId; getConfig takes no pass id.
     */
    private fun fetchUserProfileRequest(token: String, deviceId: String) = passApi.getConfig(authHeader = "Bearer $token", deviceId = deviceId)

    private fun redeemLegalRequest(passId: String, redeemLegal: RedeemLegal, beta: Boolean, token: String, deviceId: String) = passApi.redeemPass(passId, redeemLegal, beta, "Bearer $token", deviceId)

    private fun revokeTravelDayRequest(passId: String, resortId: Int, token: String, deviceId: String) = passApi.deactivatePass(passId, resortId, "Bearer $token", deviceId)

    private fun editTravellerRequest(passportRequest: PassportRequest, passId: String, resortId: Int, version: Int, token: String, deviceId: String) =
        passApi.updateTraveller(passportRequest, passId, resortId, version, "Bearer $token", deviceId)

    //endregion

    //region <Res> Response Auxiliaries

    private fun extractDeviceInfo(response: Response<DeviceInfo>) =
        if (!response.isSuccessful) throw EmptyResponseException() else response.body()!!

    /**
     * As with the device lookup, a non-2xx reply throws EmptyResponseException. A 2xx reply with a
     * null body fails at the !! with a NullPointerException instead.
     */
    private fun extractUserProfile(response: Response<ConfigParams>) =
        if (!response.isSuccessful) throw EmptyResponseException() else response.body()!!

    /**
     * Same rule for the pass list; an empty list is returned as is.
     */
    private fun extractPassList(response: Response<List<PassStorageModel>>) =
        if (!response.isSuccessful) throw EmptyResponseException() else response.body()!!

    /**
     * Processes a barcode/security response based on the responseCode.
     */
    private fun toBarcodeResult(response: Response<ResponseBody>, passId: String, resortId: Int, version: String): DataImageModel =
        when (response.code()) {
            // A 400 is treated as a server fault when its code is UNKNOWN_ERROR or an image,
            // barcode or font error. Any other code, including a missing one, becomes
            // GenericApiException.
            400 -> {
                // OkHttp response bodies can be consumed only once, so each branch reads the error
                // body in exactly one place.
                val errorCode = response.errorBody()?.string().parseRestError(passId).code

                when (errorCode) {
                    ApiErrorCode.UNKNOWN_ERROR -> throw ServerErrorException()
                    ApiErrorCode.IMAGE_SERVER_ERROR, ApiErrorCode.BARCODE_SERVER_ERROR, ApiErrorCode.FONT_INVALID -> throw ServerErrorException()
                    else -> throw GenericApiException()
                }
            }
            // A 404 separates a deleted file, which keeps the server message, from every other
            // not-found reply.
            404 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)

                if (restApiError.code == ApiErrorCode.FILE_DELETED) {
                    throw FileDeletedException(restApiError.message)
                }
                throw EmptyResponseException()
            }
            // A 302 whose code is FILE_HAS_NOT_BEEN_GENERATED_YET becomes RetryAfterException,
            // carrying a wait value for the caller. Any other 302 code is EmptyResponseException.
            302 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                // OkHttp header lookup ignores case and yields null when the header is absent.
                val retryAfter = response.headers()[RETRY_AFTER_HEADER]

                if (restApiError.code == ApiErrorCode.FILE_HAS_NOT_BEEN_GENERATED_YET) {
                    // The header text is parsed with toInt and passed unchanged as
                    // retryAfterMillis. A header of "5" gives 5, and no header gives RETRY_TIME,
                    // 3000. A non-numeric value throws NumberFormatException from this map step.
                    throw RetryAfterException(retryAfter?.toInt() ?: RETRY_TIME, message = restApiError.message)
                }
                throw EmptyResponseException()
            }
            else -> if (response.isSuccessful) {
                // The whole body is read into memory and Base64-encoded, so the model holds a
                // string rather than raw bytes. A 2xx reply with no body is
                // EmptyResponseException.
                val body = (response.body() ?: throw EmptyResponseException()).source().readByteString().base64()
                // The model is keyed by passId, resortId and the image version passed in with the
                // request.
                DataImageModel(passId, resortId, version, body)
            } else throw GenericApiException()
        }

    /**
     * Translator for getOrder.
     */
    private fun toPassDetailsOrError(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            // 204 is tested before isSuccessful because 204 counts as successful but carries no
            // body, and the !! below would fail on it.
            204 -> throw NoContentException()
            400 -> {
                when (response.errorBody()?.string().parseRestError(passId).code) {
                    // UNKNOWN_ERROR becomes UnknownErrorException here, while most activation
                    // translators map the same code to EmptyResponseException.
                    ApiErrorCode.UNKNOWN_ERROR -> throw UnknownErrorException()
                    else -> throw GenericApiException()
                }
            }
            403 -> {
                when (response.errorBody()?.string().parseRestError(passId).code) {
                    // A 403 is mapped to a specific exception only for RESOURCE_FORBIDDEN; any
                    // other 403 code is generic.
                    ApiErrorCode.RESOURCE_FORBIDDEN -> throw ResourceForbiddenException()
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Most translators below share this shape. Only 400 is inspected in detail, a 2xx returns the
     * body through !!, and any other status, 401 and 500 alike, becomes GenericApiException.
     */
    private fun toForcedActivateTravelDayResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                when (restApiError.code) {
                    ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    ApiErrorCode.UNKNOWN_ERROR -> throw EmptyResponseException()
                    ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    // Only some cases keep the server's message.
                    // TRAVEL_DATE_OUT_OF_PASS_START_END_DATE does; most of the others are thrown
                    // without one.
                    ApiErrorCode.TRAVEL_DATE_OUT_OF_PASS_START_END_DATE -> throw TravelDateOutOfRangeException(restApiError.message)
                    ApiErrorCode.DAY_ALREADY_ACTIVATED -> throw DayAlreadyActivatedException()
                    ApiErrorCode.INBOUND_OUTBOUND_NOT_FOUND -> throw InboundOutboundNotFoundException()
                    ApiErrorCode.TRAVEL_DATE_IN_THE_PAST -> throw TravelDateInPastException()
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Translator for getTimetable. It is the only one that maps TRAVEL_NOT_FOUND to its own
     * exception.
     */
    private fun toActivateInboundOutboundResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                when (restApiError.code) {
                    ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    ApiErrorCode.UNKNOWN_ERROR -> throw EmptyResponseException()
                    ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    ApiErrorCode.TRAVEL_DATE_OUT_OF_PASS_START_END_DATE -> throw TravelDateOutOfRangeException(restApiError.message)
                    // The inbound/outbound path uses DuplicateDayException for this code. The
                    // activation translators throw DayAlreadyActivatedException for it instead.
                    ApiErrorCode.DAY_ALREADY_ACTIVATED -> throw DuplicateDayException()
                    // Thrown only here within this class; the flag and forced activation
                    // translators throw InboundOutboundNotFoundException for the same code.
                    ApiErrorCode.INBOUND_OUTBOUND_NOT_FOUND -> throw InboundOutboundNotFoundSimpleException()
                    ApiErrorCode.TRAVEL_DATE_IN_THE_PAST -> throw TravelDateInPastException()
                    // TRAVEL_NOT_FOUND keeps the server message here. The travel-day state
                    // translator collapses the same code into EmptyResponseException.
                    ApiErrorCode.TRAVEL_NOT_FOUND -> throw TravelNotFoundException(restApiError.message)
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Error table for getReservation. toUpdateTravelDayResult repeats it entry for entry, so both
     * must be edited together to keep the two activation paths reporting the same exceptions.
     */
    private fun toActivateTravelDayResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                val errorCode = restApiError.code
                // This subject-less when compares each code with ==. The first matching line wins,
                // and a null code falls to else.
                when {
                    errorCode == ApiErrorCode.DEVICE_BIND_ERROR -> throw DeviceBindException(restApiError.message)
                    errorCode == ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    errorCode == ApiErrorCode.UNKNOWN_ERROR -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    errorCode == ApiErrorCode.PASS_START_DATE_IN_THE_PAST -> throw PassStartDateInPastException(restApiError.message)
                    errorCode == ApiErrorCode.TRAVEL_DATE_OUT_OF_PASS_START_END_DATE -> throw TravelDateOutOfRangeException(restApiError.message)
                    errorCode == ApiErrorCode.DAY_ALREADY_ACTIVATED -> throw DayAlreadyActivatedException()
                    errorCode == ApiErrorCode.ACTIVATE_NOT_POSSIBLE -> throw ActivateNotPossibleException(restApiError.message)
                    // PASS_START_DATE_NOT_PROVIDED and the two date-of-birth codes below are not
                    // surfaced separately; all three become EmptyResponseException.
                    errorCode == ApiErrorCode.PASS_START_DATE_NOT_PROVIDED -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.DATE_OF_BIRTH_AFTER_ACTIVATION_DATE -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.DATE_OF_BIRTH_NOT_PROVIDED -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.INVALID_TRAVELLER_CATEGORY -> throw InvalidTravellerCategoryException()
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Translator for getTrainSearch. It maps error codes the same way as
     * toActivateTravelDayResult.
     */
    private fun toUpdateTravelDayResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                val errorCode = restApiError.code
                when {
                    errorCode == ApiErrorCode.DEVICE_BIND_ERROR -> throw DeviceBindException(restApiError.message)
                    errorCode == ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    errorCode == ApiErrorCode.UNKNOWN_ERROR -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    errorCode == ApiErrorCode.PASS_START_DATE_IN_THE_PAST -> throw PassStartDateInPastException(restApiError.message)
                    errorCode == ApiErrorCode.TRAVEL_DATE_OUT_OF_PASS_START_END_DATE -> throw TravelDateOutOfRangeException(restApiError.message)
                    errorCode == ApiErrorCode.DAY_ALREADY_ACTIVATED -> throw DayAlreadyActivatedException()
                    errorCode == ApiErrorCode.ACTIVATE_NOT_POSSIBLE -> throw ActivateNotPossibleException(restApiError.message)
                    errorCode == ApiErrorCode.PASS_START_DATE_NOT_PROVIDED -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.DATE_OF_BIRTH_AFTER_ACTIVATION_DATE -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.DATE_OF_BIRTH_NOT_PROVIDED -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.INVALID_TRAVELLER_CATEGORY -> throw InvalidTravellerCategoryException()
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Translator for getSeats.
     */
    private fun toSetTravelDayStateResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                when (restApiError.code) {
                    ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    ApiErrorCode.UNKNOWN_ERROR -> throw EmptyResponseException()
                    ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    // Both start-date codes, PASS_START_DATE_IN_THE_PAST here and
                    // START_DATE_IN_THE_PAST_OR_TODAY below, surface as StartDateInvalidException
                    // with the server message.
                    ApiErrorCode.PASS_START_DATE_IN_THE_PAST -> throw StartDateInvalidException(restApiError.message)
                    ApiErrorCode.TRAVEL_DATE_IN_THE_PAST -> throw TravelDateInPastException()
                    // Here a missing travel becomes EmptyResponseException, whereas the
                    // inbound/outbound translator throws TravelNotFoundException.
                    ApiErrorCode.TRAVEL_NOT_FOUND -> throw EmptyResponseException()
                    ApiErrorCode.START_DATE_IN_THE_PAST_OR_TODAY -> throw StartDateInvalidException(restApiError.message)
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Translator for getStations.
     */
    private fun toSetTravelDayFlagResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val errorCode = response.errorBody()?.string().parseRestError(passId).code
                when {
                    errorCode == ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    errorCode == ApiErrorCode.UNKNOWN_ERROR -> throw EmptyResponseException()
                    errorCode == ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    errorCode == ApiErrorCode.INBOUND_OUTBOUND_NOT_FOUND -> throw InboundOutboundNotFoundException()
                    // This is the only fixed message in this class: TravelDateInPastException gets
                    // its text here instead of from the server.
                    errorCode == ApiErrorCode.INBOUND_OUTBOUND_DATE_IN_THE_PAST_OR_TODAY -> throw TravelDateInPastException(message = "Can't deactivate in/out for past.")
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Translator for getBooking, the only one that checks 404 codes besides the image translator.
     */
    private fun toEditTravellerResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                when (restApiError.code) {
                    ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    // UNKNOWN_ERROR maps to UnknownErrorException here, as it does for getOrder
                    // and deleteTrip.
                    ApiErrorCode.UNKNOWN_ERROR -> throw UnknownErrorException()
                    ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    // Passport changes refused by the server keep the server's explanation in the
                    // exception message.
                    ApiErrorCode.TRAVELLER_PATCH_NOT_ALLOWED -> throw TravellerPatchNotAllowedException(restApiError.message)
                    else -> throw GenericApiException()
                }
            }
            404 -> {
                when (response.errorBody()?.string().parseRestError(passId).code) {
                    ApiErrorCode.TRAVELLER_NOT_FOUND -> throw TravellerNotFoundException()
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * Translator for getTrip. START_DATE_IN_THE_PAST_OR_TODAY reuses PassStartDateInPastException
     * with the server message.
     */
    private fun toRevokeTravelDayResult(passId: String, response: Response<PassStorageModel>) =
        when (response.code()) {
            400 -> {
                val restApiError = response.errorBody()?.string().parseRestError(passId)
                when (restApiError.code) {
                    ApiErrorCode.VALIDATION_ERROR -> throw ValidationException()
                    ApiErrorCode.UNKNOWN_ERROR -> throw EmptyResponseException()
                    ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    ApiErrorCode.START_DATE_IN_THE_PAST_OR_TODAY -> throw PassStartDateInPastException(restApiError.message)
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) response.body()!!
            else throw GenericApiException()
        }

    /**
     * The redemption translators send every status from 400 up to throwRestError, not just 400. A
     * 404 or 500 with a known code therefore gets the same exception as a 400.
     */
    private fun toRedeemLegalResult(passId: String, response: Response<PassStorageModel>) =
        when {
            // A 2xx reply with a body wins first. A 2xx reply with no body fails the >= 400 test
            // as well and ends as GenericApiException.
            response.isSuccessful && response.body() != null -> response.body()!!
            response.code() >= 400 -> throwRestError(response, passId)
            else -> throw GenericApiException()
        }

    private fun toRedeemResult(passId: String, response: Response<List<PassStorageModel>>) =
        when {
            // Only the first element is returned, so an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            response.isSuccessful && response.body() != null -> response.body()!!.get(0)
            response.code() >= 400 -> throwRestError(response, passId)
            else -> throw GenericApiException()
        }

    /**
     * Parses the response's error body and throws the exception that matches its ApiErrorCode;
     * [GenericApiException] for any other code.
     */
    private fun <T> throwRestError(
        response: Response<T>,
        passId: String
    ): Nothing {
        // Both redemption paths share this. The Nothing return type lets the when branches that
        // call it stand in as values of the model type.
        val restApiError = response.errorBody()?.string().parseRestError(passId)
        when (restApiError.code) {
            ApiErrorCode.INVALID_STATE -> throw InvalidStateException(restApiError.message)
            ApiErrorCode.NO_PASSES_FOR_REDEEM -> throw NoPassesForRedeemException(restApiError.message)
            ApiErrorCode.DEVICE_BIND_ERROR -> throw DeviceBindException(restApiError.message)
            ApiErrorCode.PASS_NUMBER_DUPLICATE_FOUND -> throw PassNumberDuplicateException(restApiError.message)
            ApiErrorCode.ALREADY_REDEEMED -> throw AlreadyRedeemedException(restApiError.message)
            ApiErrorCode.INCOMPATIBLE_MOBILE_APPLICATION -> throw IncompatibleAppException(restApiError.message)
            // ValidationException keeps the server message here, while the other translators throw
            // it without one.
            ApiErrorCode.VALIDATION_ERROR -> throw ValidationException(restApiError.message)
            ApiErrorCode.UNKNOWN_ERROR -> throw UnknownErrorException()
            else -> throw GenericApiException()
        }
    }

    /**
     * Processes the response from deleteTraveller.
     */
    private fun toDeleteResult(passId: String, response: Response<*>) =
        when (response.code()) {
            // Translator for deleteTrip. Its 400 handling knows only UNKNOWN_ERROR and
            // INVALID_VERSION.
            400 -> {
                when (response.errorBody()?.string().parseRestError(passId).code) {
                    ApiErrorCode.UNKNOWN_ERROR -> throw UnknownErrorException()
                    ApiErrorCode.INVALID_VERSION -> throw InvalidVersionException()
                    else -> throw GenericApiException()
                }
            }
            // The 403 handling matches the one in toPassDetailsOrError.
            403 -> {
                when (response.errorBody()?.string().parseRestError(passId).code) {
                    ApiErrorCode.RESOURCE_FORBIDDEN -> throw ResourceForbiddenException()
                    else -> throw GenericApiException()
                }
            }
            else -> if (response.isSuccessful) Unit
            else throw GenericApiException()
        }

    // endregion

    //region <Util> Utility Methods

    private fun getToken(): Single<String> = cognitoAuthenticator.getIdTokenSingle()

    /**
     * Returns the stored device id, registering the device remotely first if it isn't registered yet.
     */
    private fun getRegisteredDeviceId(): Single<String> =
        deviceRepository.getCachedProfile().flatMap { device ->
            if (device.registered) {
                // An already registered device skips the network and uses the cached id directly.
                Single.just(device.deviceId)
            } else {
                // On first registration, doOnSuccess passes the server's id to
                // deviceRepository.getCachedPage. Whatever that call returns is not used, and the
                // emitted value is still the server's id.
                registerRemoteDevice(device.deviceId).doOnSuccess { deviceId -> deviceRepository.getCachedPage(deviceId) }
            }
        }

    /**
     * Zips the access token with the registered device id.
     * [TokenUnavailableException] is thrown if the token is blank.
     */
    private fun getAuthMetadata(): Single<Pair<String, String>> {
        // Logged on every public call, since each one rebuilds the auth pair.
        Logger.debug("Getting AuthMetadata")
        // zip subscribes to both sources and waits for both. If either fails the whole Single
        // fails, and the token is checked only after both have arrived.
        return Single.zip(getToken(), getRegisteredDeviceId(), BiFunction<String, String, Pair<String, String>> { token, deviceId ->
            if (token.isBlank()) {
                // A blank token such as "" or "   " counts as an error even though the token
                // source succeeded.
                throw TokenUnavailableException()
            } else {
                Pair(token, deviceId)
            }
        })
    }

    /**
     * onErrorResumeNext sits before each public method's flatMap, so it rewrites only failures
     * from token retrieval, device lookup or registration. Every such cause, including an
     * EmptyResponseException from registration, is replaced by TokenUnavailableException, and the
     * original is dropped.
     */
    private fun getAuthMetadataOrError() = getAuthMetadata()
        .onErrorResumeNext { _: Throwable -> Single.error<Pair<String, String>>(TokenUnavailableException()) }

    //endregion

    //region <Error> Error Extensions

    /**
     * Parses an error body into a [RestApiError]. A missing error code or a parse failure is reported
     * to the crash reporter; a parse failure throws [GenericApiException].
     */
    private fun String?.parseRestError(passId: String): RestApiError =
        try {
            // gson is a getter over gsonLazy, so the Gson with the LocalDate and OffsetDateTime
            // adapters is built on the first parse and reused afterwards.
            gson.fromJson(
                this,
                RestApiError::class.java
            ).also {
                // A body that parses but has no code is still returned after being reported. The
                // caller's when then falls to its else branch and throws GenericApiException.
                if (it.code == null) {
                    crashlyticsService.recordError(
                        GenericApiException()
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception while parsing or checking the code is reported before being replaced.
            crashlyticsService.recordError(
                e
            )
            // Callers therefore see only GenericApiException from a bad error body, never the
            // original parse exception.
            throw GenericApiException()
        }

    //endregion

    class TravelDateOutOfRangeException(message: String? = null) : RuntimeException(message)

    /**
     * Within this class, thrown only for a 404 with TRAVELLER_NOT_FOUND from the traveller edit.
     */
    class TravellerNotFoundException(message: String? = null) : RuntimeException(message)

    /**
     * Has no default message; the inbound/outbound translator always passes the server's.
     */
    class TravelNotFoundException(message: String?) : RuntimeException(message)

    /**
     * The message defaults to null. Only the flag translator supplies a fixed text.
     */
    class TravelDateInPastException(message: String? = null) : RuntimeException(message)

    /**
     * Raised only by the travel-day state translator, for either start-date code.
     */
    class StartDateInvalidException(message: String? = null) : RuntimeException(message)

    /**
     * Carries the server message for ACTIVATE_NOT_POSSIBLE from both activation translators.
     */
    class ActivateNotPossibleException(message: String?) : RuntimeException(message)

    /**
     * Used by the activation translators. The inbound/outbound translator throws
     * DuplicateDayException instead.
     */
    class DayAlreadyActivatedException(message: String? = null) : RuntimeException(message)

    /**
     * Has a fixed message. getAuthMetadataOrError surfaces every auth-gathering failure as this
     * type, whatever the real cause.
     */
    class TokenUnavailableException : RuntimeException("Couldn't retrieve token or deviceId.")

    /**
     * Open, so catching ResourceForbiddenException also catches ResourceForbiddenSubException.
     */
    open class ResourceForbiddenException(message: String? = null) : RuntimeException(message)

    class ResourceForbiddenSubException(message: String? = null) : ResourceForbiddenException(message)

    /**
     * Within this class, UNKNOWN_ERROR maps to this only in the pass details, traveller edit,
     * delete and redemption paths.
     */
    class UnknownErrorException(message: String? = null) : RuntimeException(message)

    /**
     * Fallback for every unmapped status or code, and the only exception parseRestError lets out.
     */
    class GenericApiException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

    /**
     * Usually thrown without a message; only throwRestError attaches the server's.
     */
    class ValidationException(message: String? = null) : RuntimeException(message)

    /**
     * Raised only by the image translator, for a 400 with an unknown or rendering-related code.
     */
    class ServerErrorException(message: String? = null) : RuntimeException(message)

    /**
     * Covers unrelated cases: non-2xx replies from the extract helpers, failed registration,
     * missing image bodies and several collapsed error codes.
     */
    class EmptyResponseException(message: String? = null) : RuntimeException(message)

    /**
     * Within this class, thrown only by toPassDetailsOrError for a 204.
     */
    class NoContentException(message: String? = null) : java.lang.RuntimeException(message)

    class InvalidVersionException(message: String? = null) : RuntimeException(message)

    /**
     * Carries the server message for a 404 FILE_DELETED image reply.
     */
    class FileDeletedException(message: String?) : RuntimeException(message)

    class InvalidStateException(message: String?) : RuntimeException(message)

    class NoPassesForRedeemException(message: String?) : RuntimeException(message)

    /**
     * Thrown by both activation translators and throwRestError, always with the server message.
     */
    class DeviceBindException(message: String?) : RuntimeException(message)

    class PassNumberDuplicateException(message: String?) : RuntimeException(message)

    class AlreadyRedeemedException(message: String?) : RuntimeException(message)

    class IncompatibleAppException(message: String?) : RuntimeException(message)

    /**
     * Thrown by the activation and revoke translators, always with the server message.
     */
    class PassStartDateInPastException(message: String?) : RuntimeException(message)

    class TravellerPatchNotAllowedException(message: String?) : RuntimeException(message)

    /**
     * Has no message. Within this class it comes only from the inbound/outbound translator.
     */
    class InboundOutboundNotFoundSimpleException : RuntimeException()

    /**
     * Has no message. The forced activation and flag translators throw it for
     * INBOUND_OUTBOUND_NOT_FOUND.
     */
    class InboundOutboundNotFoundException : RuntimeException()

    /**
     * Has no message. It is thrown by both activation translators for INVALID_TRAVELLER_CATEGORY.
     */
    class InvalidTravellerCategoryException : RuntimeException()

    /**
     * The inbound/outbound counterpart of DayAlreadyActivatedException, for the same
     * DAY_ALREADY_ACTIVATED code.
     */
    class DuplicateDayException : RuntimeException()

    /**
     * retryAfterMillis holds the Retry-After header's integer value unchanged, or RETRY_TIME when
     * the header is missing.
     */
    class RetryAfterException(val retryAfterMillis: Int, message: String?) : RuntimeException(message)

    private companion object {
        // Standard HTTP header name, read only on 302 image replies.
        const val RETRY_AFTER_HEADER = "Retry-After"
        // Fallback wait placed in RetryAfterException when a 302 image reply has no Retry-After
        // header.
        const val RETRY_TIME = 3000
    }
}
