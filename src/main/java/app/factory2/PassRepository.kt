/*
 * Fetches passes and their security and barcode images from a remote API, keeps a local copy of
 * each pass, and maps stored models to Pass objects for callers. Most write operations share one
 * pattern: call the API with a version, and on InvalidVersionException refetch the pass through
 * fetchRemotePass and retry once with its fresh version, then save the returned model and map it.
 * fetchRemotePass is the central read path. It rejects passes that fail a schema-date cutoff,
 * records changes against the stored copy, and turns server errors into a stored fallback, a cache
 * wipe or WrappedPassException. Cache policies decide whether storage, the network or both are
 * consulted.
 */
package app.factory2

import app.data.EurailApi
import app.data.ProductSource
import app.data.remote.DelegatingFavoriteRepository
import app.di.factories.BarcodeImageStore
import app.di.factories.ConfigParamsStore
import app.di.factories.DeviceInfoStore
import app.di.factories.PaperPassStore
import app.di.factories.SecurityImageStore
import app.factory.UserLoginPreference
import app.mapper2.ProductMapper
import app.network.graphql.NetworkUtils
import app.pass.DataImageModel
import app.pass.DynamicPassChanges
import app.pass.PassStorageModel
import app.pass.remote.PassRepository.InvalidVersionException
import app.pass.remote.PassRepository.NoContentException
import app.pass.remote.PassRepository.ResourceForbiddenException
import app.pass.remote.PassRepository.ResourceForbiddenSubException
import cache.CacheMissingException
import app.cache.CachePolicy
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import connectivity.NoConnectionException
import app.dates.isAfter
import io.reactivex.Completable
import io.reactivex.Single
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * ProductSource implementation that ties the remote API to pass storage, the two image stores, the
 * config and device stores, the favourites repository and the change tracker; all dependencies
 * arrive through the constructor.
 */
class PassRepository(
    private var passStorage: PaperPassStore,
    private var dynamicPassChangeRepository: PassChangeTracker,
    private var remoteDataSource: EurailApi,
    private var networkUtils: NetworkUtils,
    private var passRefRepository: DelegatingFavoriteRepository,
    private var deviceInfoStorage: DeviceInfoStore,
    private var configParamsStorage: ConfigParamsStore,
    private var securityImageStorage: SecurityImageStore,
    private var barcodeImageStorage: BarcodeImageStore,
    private var userLoginPreference: UserLoginPreference,
    private val variantConfigs: AppConfig,
) : ProductSource {

    /**
     * Fetches a pass with getPasses, rejects it if its schema date fails the cutoff, and stores
     * it. A pass that was not stored before is mapped and emitted.
     */
    override fun getProduct(
        passId: String,
        travelId: Int,
        version: Int,
        flag: Boolean
    ): Single<Pass> {
        return remoteDataSource.getPasses(
            passId,
            travelId,
            version,
            flag
        )
            .flatMap { passStorageModel ->

                if (!isAfterCutoffDate(passStorageModel.schemaVersion)) {
                    // Thrown inside flatMap, so it reaches the subscriber as an error, and
                    // savePass below is never reached for this pass.
                    throw InvalidPassDateException()
                }
                // Read before savePass on purpose; after the save, hasPass would be true for every
                // pass and the branch below could not tell new passes apart.
                val hasPass = passStorage.hasPass(passStorageModel.id)

                passStorage.savePass(passStorageModel)

                if (hasPass) {
                    // A pass that was already stored ends in EmptyResponseException
                    passRefRepository
                        .getFavouriteName(
                            AppSyncResponseFetchers.CACHE_FIRST,
                            passStorageModel.id
                        )
                        .onErrorReturn { null }
                        .flatMap<PassStorageModel> {
                            // The looked-up name is not used; the flatMap emits this error in
                            // place of the stored pass.
                            throw EmptyResponseException()
                        }
                } else {
                    Single.just(passStorageModel)
                }
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * Same flow as getProduct, but the pass is located by pass number and last name through
     * getJourneys.
     */
    override fun getProductByCode(
        passNumber: String,
        lastName: String,
        travelId: Int,
        version: Int,
        flag: Boolean
    ): Single<Pass> {
        return remoteDataSource.getJourneys(
            passNumber,
            lastName,
            travelId,
            version,
            flag
        )
            .flatMap { passStorageModel ->

                if (!isAfterCutoffDate(passStorageModel.schemaVersion)) {
                    throw InvalidPassDateException()
                }
                // Must precede the save for the same reason as in getProduct.
                val hasPass = passStorage.hasPass(passStorageModel.id)

                passStorage.savePass(passStorageModel)

                if (hasPass) {
                    // A pass that was already stored ends in EmptyResponseException
                    passRefRepository
                        .getFavouriteName(
                            AppSyncResponseFetchers.CACHE_FIRST,
                            passStorageModel.id
                        )
                        .onErrorReturn { null }
                        .flatMap<PassStorageModel> {
                            throw EmptyResponseException()
                        }
                } else {
                    Single.just(passStorageModel)
                }
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * The storage and connectivity checks run when this method is called, not when the Single is
     * subscribed, so a pass saved in between is not seen by this call.
     */
    override fun getProductDetails(passId: String): Single<Pass> {

        return if (passStorage.hasPass(passId)) {
            if (!networkUtils.isConnected()) {
                // Show cached data if we don't have the connection
                Single.fromCallable {
                    passStorage.loadPass(passId)
                }.map { ProductMapper().map(it) }
            } else {
                // Fetch single pass from BE with a fallback chain
                Single.fromCallable { passStorage.loadPass(passId) }
                    .flatMap {
                        // The stored version is sent with the refetch so the server works from the
                        // copy the device already has.
                        val version = it.version
                        // fetchRemotePass also overwrites storage and records changes on success.
                        // Only WrappedPassException is replaced by the stored model loaded above;
                        // InvalidPassDateException, ResourceForbiddenException and its sub type
                        // are not wrapped, so they still fail the call.
                        fetchRemotePass(passId, version)
                            .onErrorResumeNext { ex ->
                                if (ex is WrappedPassException) {
                                    // Show old data when had connection, but server returned error
                                    Single.just(it)
                                } else {
                                    // Other exceptions fall through the chain
                                    Single.error(ex)
                                }
                            }
                    }
                    .map { ProductMapper().map(it) }
            }

        } else {
            // With no stored copy the version is null and there is nothing to fall back to, so any
            // error, wrapped or not, reaches the caller.
            fetchRemotePass(passId)
                .map { ProductMapper().map(it) }
        }
    }

    /**
     * CACHE_FIRST serves storage when the pass is present, else the network. CACHE_ONLY serves
     * storage or fails with NoCachePassException. Every other policy goes to getProductDetails,
     * which can still serve storage while offline.
     */
    override fun getProductForLocale(passId: String, dataFetcher: CachePolicy): Single<Pass> {

        if (dataFetcher == CachePolicy.CACHE_FIRST || dataFetcher == CachePolicy.CACHE_ONLY) {
            return if (passStorage.hasPass(passId)) {
                Single.fromCallable { passStorage.loadPass(passId) }
                    .map { ProductMapper().map(it) }
            } else if (dataFetcher == CachePolicy.CACHE_ONLY) {
                Single.error(NoCachePassException())
            } else {
                getProductDetails(passId)
            }
        }

        return getProductDetails(passId)
    }

    /**
     * Activates via getReservation. On InvalidVersionException the pass is refetched and the
     * request is repeated once. For example, a call rejected for its version is retried with the
     * version the fresh pass carries, say 5.
     */
    fun activatePass(passId: String, date: LocalDate, travelId: Int): Single<Pass> {
        return remoteDataSource.getReservation(
            passId,
            date,
            travelId
        )
            .onErrorResumeNext {
                if (it is InvalidVersionException) {
                    // The refetch runs through fetchRemotePass, so storage and change tracking are
                    // updated before the retry. A second InvalidVersionException is not caught
                    // again and fails the call.
                    fetchRemotePass(passId, travelId).flatMap { activePassStorageModel ->
                        remoteDataSource.getReservation(passId, date, activePassStorageModel.version)
                    }
                } else {
                    Single.error(it)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * Same retry pattern as activatePass, against getAvailability, with flag passed unchanged to
     * both attempts.
     */
    fun activatePassWithFlag(
        passId: String,
        date: LocalDate,
        travelId: Int,
        flag: Boolean
    ): Single<Pass> {
        return remoteDataSource.getAvailability(
            passId,
            date,
            travelId,
            flag
        )
            .onErrorResumeNext {
                if (it is InvalidVersionException) {
                    fetchRemotePass(passId, travelId).flatMap { activePassStorageModel ->
                        remoteDataSource.getAvailability(
                            passId,
                            date,
                            activePassStorageModel.version,
                            flag
                        )
                    }
                } else {
                    Single.error(it)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * CACHE_ONLY reads storage or fails. CACHE_FIRST reads storage when the key is present, else
     * the network. Any other policy always goes to the network and saves the result.
     */
    fun getSecurityImage(
        passId: String,
        travelId: Int,
        securityToken: String,
        securityVersion: String,
        dataFetcher: CachePolicy
    ): Single<DataImageModel> {
        return if (dataFetcher == CachePolicy.CACHE_ONLY) {
            if (securityImageStorage.containsKey(passId, travelId, securityVersion)) {
                Single.fromCallable {
                    securityImageStorage.loadImage(passId, travelId, securityVersion)
                }
            } else {
                // CACHE_ONLY never reaches the network; the message names all three parts of the
                // storage key.
                Single.error(CacheMissingException("Cache missing for passId: $passId travelId: $travelId version: $securityVersion"))
            }
        } else if (dataFetcher == CachePolicy.CACHE_FIRST
            && securityImageStorage.containsKey(passId, travelId, securityVersion)
        ) {
            Single.fromCallable {
                securityImageStorage.loadImage(passId, travelId, securityVersion)
            }
        } else {
            // Reached for CACHE_FIRST with no stored image and for every policy other than the two
            // cache ones; the saved image serves later cache hits for the same key.
            remoteDataSource.getPriceCheck(
                passId,
                travelId,
                securityToken,
                securityVersion
            ).doOnSuccess {
                securityImageStorage.saveImage(it)
            }
        }
    }

    /**
     * Same retry-and-save pattern as activatePass, against getTrainSearch.
     */
    fun changePass(passId: String, date: LocalDate, travelId: Int): Single<Pass> {
        return remoteDataSource.getTrainSearch(
            passId,
            date,
            travelId
        )
            .onErrorResumeNext {
                if (it is InvalidVersionException) {
                    fetchRemotePass(passId, travelId).flatMap { activePassStorageModel ->
                        remoteDataSource.getTrainSearch(
                            passId,
                            date,
                            activePassStorageModel.version
                        )
                    }
                } else {
                    Single.error(it)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * Only tempVersion is refreshed on retry. It is also the version handed to fetchRemotePass,
     * while dynamicVersion is sent unchanged in both attempts.
     */
    fun deactivatePass(passId: String, dynamicVersion: Int, tempVersion: Int): Single<Pass> {

        return remoteDataSource.getStations(passId, dynamicVersion, tempVersion)
            .onErrorResumeNext { ex ->
                if (ex is InvalidVersionException) {
                    fetchRemotePass(passId, tempVersion)
                        .flatMap {
                            remoteDataSource.getStations(passId, dynamicVersion, it.version)
                        }
                } else {
                    Single.error(ex)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * Reads the pass cache-first, so a stored copy is used without a network call. A REDEEMED pass
     * is unredeemed on the server; any other state only wipes local data and makes no server
     * request.
     */
    fun unredeemPass(passId: String): Completable {

        return getProductForLocale(passId, CachePolicy.CACHE_FIRST)
            .flatMapCompletable { pass ->
                if (pass.state == PassStatus.REDEEMED) {
                    unredeemRemotePass(pass)
                } else {
                    clearPassCache(passId)
                }
            }
    }

    /**
     * Consulted only when the server forbids access to a pass in fetchRemotePass.
     */
    private fun isUserLoggedIn(): Boolean {
        return userLoginPreference.isSignedIn()
    }

    // Checks the pass schema version date against the supported cutoff date
    private fun isAfterCutoffDate(serverVersionDate: LocalDate): Boolean {
        // The cutoff is parsed from a fixed ISO string on each call. When isAfter returns false
        // the callers throw InvalidPassDateException.
        return isAfter(
            serverVersionDate,
            LocalDate.parse(
                "2022-08-18",
                DateTimeFormatter.ISO_LOCAL_DATE
            )
        )
    }

    /**
     * Deletes the pass, then its security images, then its barcode images. onErrorComplete means
     * an exception stops the remaining deletions while the Completable still completes. For
     * example, if deletePass throws, both image stores keep their entries and the caller sees
     * success.
     */
    private fun clearPassCache(passId: String): Completable {
        return Completable.fromAction {
            passStorage.deletePass(passId)
            securityImageStorage.deleteByPassId(passId)
            barcodeImageStorage.deleteByPassId(passId)
        }.onErrorComplete()
    }

    /**
     * When offline it fails at once with NoConnectionException and makes no server call.
     */
    private fun unredeemRemotePass(pass: Pass): Completable {

        return if (networkUtils.isConnected()) {
            // A forbidden response counts as success. The deletePass inside unredeemPassOnServer
            // runs only when the server call completes, so the stored pass is kept on this path.
            unredeemPassOnServer(pass).onErrorResumeNext {
                if (it is ResourceForbiddenException) {
                    // resource forbidden handled as success
                    Completable.complete()
                } else {
                    Completable.error(it)
                }
            }
        } else {
            Completable.error(NoConnectionException())
        }
    }

    /**
     * The old copy must be loaded before the savePass at the end overwrites it, or there would be
     * nothing to diff against. computeChanges may return null, in which case nothing is recorded.
     */
    private fun updateStoredPass(pass: PassStorageModel) {
        if (passStorage.hasPass(pass.id)) {
            // Pass already in storage
            // Discover the changes in the new data
            // and save them if they exist
            val oldPass = passStorage.loadPass(pass.id)
            val changes: DynamicPassChanges? =
                dynamicPassChangeRepository.computeChanges(oldPass, pass)
            if (changes != null) {
                dynamicPassChangeRepository.saveChanges(changes)
            }
        } else {
            // Pass not stored yet: the change tracker drops any data for it
            dynamicPassChangeRepository.deleteChanges(pass.id)
        }
        // Runs in both branches, so the fresh model always replaces any stored one.
        passStorage.savePass(pass)
    }

    /**
     * A null version means no stored version is known, as when getProductDetails has no local
     * copy.
     */
    private fun fetchRemotePass(
        passId: String,
        version: Int? = null
    ): Single<PassStorageModel> {

        // The cutoff check sits in map, before doOnSuccess, so a rejected pass never reaches
        // updateStoredPass.
        return remoteDataSource.getOrder(passId, version)
            .map { responsePass ->
                if (!isAfterCutoffDate(responsePass.schemaVersion)) {
                    throw InvalidPassDateException()
                }
                responsePass
            }
            .doOnSuccess { responsePass ->
                updateStoredPass(responsePass)
            }
            .onErrorResumeNext { ex ->
                when (ex) {
                    is NoContentException -> {
                        // Return the stored pass
                        // in case the server returns no content
                        return@onErrorResumeNext Single.fromCallable {
                            // The stored copy is emitted as is; storage and change tracking are
                            // not touched.
                            passStorage.loadPass(passId)
                        }
                    }
                    is ResourceForbiddenException -> {
                        // Access to the pass has been revoked: the cached pass is cleared.
                        // For a logged-in user the DEU pass fails with ResourceForbiddenSubException
                        // when the account is enabled; a logged-out user also loses the pass
                        // from the favourites.
                        return@onErrorResumeNext if (isUserLoggedIn()) {
                            // blockingGet holds the thread that handles the error until the
                            // cache-only favourites query returns.
                            passRefRepository
                                .getFavourites(AppSyncResponseFetchers.CACHE_ONLY)
                                .blockingGet() // Cache-only query
                                .firstOrNull { refPass ->
                                    refPass.isDeu // Get DEU pass
                                }.let { refPass ->
                                    if (variantConfigs.isAccountEnabled && passId == refPass?.passId) {
                                        // Chosen only when the account is enabled and the first
                                        // isDeu favourite has this passId; in every other case,
                                        // including no such favourite, the original error is kept.
                                        ResourceForbiddenSubException()
                                    } else {
                                        ex
                                    }
                                }.let { subEx ->
                                    clearPassCache(passId)
                                        .andThen(Single.error<PassStorageModel>(subEx))
                                }
                        } else {
                            // clearPassCache cannot fail because of its onErrorComplete, so
                            // removeFavourite always runs after it, and the original error is
                            // emitted last.
                            clearPassCache(passId)
                                .andThen(passRefRepository.removeFavourite(passId))
                                .andThen(Single.error<PassStorageModel>(ex))
                        }
                    }
                    is InvalidPassDateException -> {
                        // Left unwrapped so getProductDetails does not fall back to stored data
                        // for a pass that fails the cutoff.
                        return@onErrorResumeNext Single.error(ex)
                    }
                    else -> {
                        // Every other failure, such as a network error, is wrapped.
                        // getProductDetails reads the wrapper as the sign to show the stored pass.
                        return@onErrorResumeNext Single.error(WrappedPassException(ex))
                    }
                }
            }
    }

    /**
     * The save completes before the same object is emitted, so a failing save fails the Single.
     */
    private fun saveDeviceInfo(deviceInfo: DeviceInfo): Single<DeviceInfo> {
        return Completable.fromAction {
            deviceInfoStorage.saveDeviceInfo(deviceInfo)
        }.andThen(Single.just(deviceInfo))
    }

    /**
     * The getCurrencies result is saved to the device store and then returned unchanged.
     */
    fun getDeviceInfo(): Single<DeviceInfo> {
        return remoteDataSource.getCurrencies()
            .flatMap { deviceInfo ->
                saveDeviceInfo(deviceInfo)
            }
    }

    /**
     * Mirrors getSecurityImage with the barcode store and getPriceQuote, under the same three
     * policy rules.
     */
    fun getBarcodeImage(
        passId: String,
        travelId: Int,
        barcodeToken: String,
        barcodeVersion: String,
        dataFetcher: CachePolicy
    ): Single<DataImageModel> {
        return if (dataFetcher == CachePolicy.CACHE_ONLY) {
            if (barcodeImageStorage.containsKey(passId, travelId, barcodeVersion)) {
                Single.fromCallable {
                    barcodeImageStorage.loadImage(passId, travelId, barcodeVersion)
                }
            } else {
                Single.error(CacheMissingException("Cache missing for passId: $passId travelId: $travelId version: $barcodeVersion"))
            }
        } else if (dataFetcher == CachePolicy.CACHE_FIRST
            && barcodeImageStorage.containsKey(passId, travelId, barcodeVersion)
        ) {
            Single.fromCallable {
                barcodeImageStorage.loadImage(passId, travelId, barcodeVersion)
            }
        } else {
            remoteDataSource.getPriceQuote(
                passId,
                travelId,
                barcodeToken,
                barcodeVersion
            ).doOnSuccess {
                barcodeImageStorage.saveImage(it)
            }
        }
    }

    /**
     * Only CACHE_FIRST with stored params reads locally. CACHE_ONLY is treated like any other
     * policy and goes to the network.
     */
    fun getConfigParams(dataFetcher: CachePolicy): Single<ConfigParams> {

        return if (dataFetcher == CachePolicy.CACHE_FIRST && configParamsStorage.hasConfigParams()) {
            Single.fromCallable {
                configParamsStorage.read()
            }

        } else {
            // onErrorReturnItem sits after the save, so a failed fetch emits an empty ConfigParams
            // instead of an error, and nothing is stored.
            remoteDataSource.getCountries()
                .doOnSuccess { countries ->
                    // Store response in local db
                    configParamsStorage.saveConfigParams(countries)
                }
                .onErrorReturnItem(ConfigParams())
        }

    }

    /**
     * On InvalidVersionException the pass is reloaded cache-first and refetched with that version.
     * The delete is then repeated with the fetched id and version.
     */
    private fun unredeemPassOnServer(pass: Pass): Completable {
        return remoteDataSource.deleteTrip(
            pass.passId,
            pass.version
        ).onErrorResumeNext {
            if (it is InvalidVersionException) {
                getProductForLocale(pass.passId, CachePolicy.CACHE_FIRST).flatMap { pass ->
                    fetchRemotePass(pass.passId, pass.version)
                }.flatMapCompletable { pass ->
                    remoteDataSource.deleteTrip(
                        pass.id,
                        pass.version
                    )
                }
            } else {
                Completable.error(it)
            }
        }.doOnComplete {
            // Runs after either attempt succeeds. It removes the stored pass only; image stores
            // are left as they are.
            passStorage.deletePass(pass.passId)
        }
    }

    /**
     * Same retry-and-save pattern, against getTrip, with the given version also passed to
     * fetchRemotePass.
     */
    fun deactivatePassById(passId: String, version: Int): Single<Pass> {

        return remoteDataSource.getTrip(passId, version)
            .onErrorResumeNext { ex ->
                if (ex is InvalidVersionException) {
                    fetchRemotePass(passId, version).flatMap {
                        remoteDataSource.getTrip(passId, it.version)
                    }
                } else {
                    Single.error(ex)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * getSeats with the same retry. dynamicVersion and isDashboard are kept, and only tempVersion
     * is replaced by the fetched version.
     */
    fun updatePass(passId: String, dynamicVersion: Int, tempVersion: Int, isDashboard: Boolean): Single<Pass> {

        return remoteDataSource.getSeats(passId, dynamicVersion, tempVersion, isDashboard)
            .onErrorResumeNext { ex ->
                if (ex is InvalidVersionException) {
                    fetchRemotePass(passId, tempVersion).flatMap {
                        remoteDataSource.getSeats(passId, dynamicVersion, it.version, isDashboard)
                    }
                } else {
                    Single.error(ex)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * Null page arguments are passed through as given. The saved models skip change tracking,
     * unlike fetchRemotePass, and the emitted list is dropped; fetch or save errors reach the
     * caller.
     */
    fun updatePasses(pageSize: Int?, pageNumber: Int?): Completable {
        return remoteDataSource.getNotifications(pageSize, pageNumber)
            .doOnSuccess { postStorageModels ->
                // Store in local db
                passStorage.savePasses(postStorageModels)
            }.ignoreElement()
    }

    /**
     * Only passVersion is refreshed on retry; version and passportNumber are sent unchanged in
     * both attempts.
     */
    fun editPass(passId: String, version: Int, passportNumber: String, passVersion: Int): Single<Pass> {

        return remoteDataSource.getBooking(passId, version, passportNumber, passVersion)
            .onErrorResumeNext { ex ->
                if (ex is InvalidVersionException) {
                    fetchRemotePass(passId, passVersion).flatMap {
                        remoteDataSource.getBooking(passId, version, passportNumber, it.version)
                    }
                } else {
                    Single.error(ex)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * getTimetable with the same single version retry, then save and map.
     */
    fun activatePassForTravelDay(passId: String, travelDayDate: LocalDate, version: Int): Single<Pass> {

        return remoteDataSource.getTimetable(passId, travelDayDate, version)
            .onErrorResumeNext { ex ->
                if (ex is InvalidVersionException) {
                    fetchRemotePass(passId, version).flatMap {
                        remoteDataSource.getTimetable(passId, travelDayDate, it.version)
                    }
                } else {
                    Single.error(ex)
                }
            }
            .doOnSuccess { passStorageModel ->
                passStorage.savePass(passStorageModel)
            }
            .map { ProductMapper().map(it) }
    }

    /**
     * Emitted by getProductForLocale for CACHE_ONLY when no pass is stored.
     */
    class NoCachePassException : RuntimeException()

    /**
     * Marks fetchRemotePass failures that allow a stored-data fallback; the cause is kept.
     */
    class WrappedPassException(throwable: Throwable) : RuntimeException(throwable)

    /**
     * Emitted by getProduct and getProductByCode when the fetched pass was already stored.
     */
    class EmptyResponseException(msg: String? = null) : RuntimeException(msg)

    /**
     * Signals a pass whose schema date fails the cutoff; fetchRemotePass passes it on unwrapped.
     */
    class InvalidPassDateException(msg: String? = null) : RuntimeException(msg)
}
