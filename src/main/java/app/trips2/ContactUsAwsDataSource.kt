/*
 * Backs the contact form with AppSync and plain HTTP. submitForm sends a support ticket mutation.
 * getSupportFileUrls asks for upload URLs keyed by file name. uploadFile PUTs one local file's
 * bytes to such a URL. Both suspend calls check connectivity first, and uploadFile reports its
 * outcome as a Resource instead of throwing.
 */
package app.trips2

import app.graphql.CreateEurailSupportTicketMutation
import app.graphql.GetSupportUploadUrlsQuery
import android.app.Application
import android.content.Context
import android.net.Uri
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.mivovex.type.EmailRequest
import com.mivovex.type.FileUploadInput
import com.amazonaws.util.IOUtils as StreamUtils
import app.network.graphql.NetworkUtils
import app.network.graphql.toDeferred
import connectivity.NoConnectionException as NoNetworkException
import app.analytics.CrashReporter
import app.ui2.Logger
import app.ui2.Resource
import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class ContactUsAwsDataSource(
    private val context: Context,
    private val awsAppSyncClient: AWSAppSyncClient,
    private val networkUtils: NetworkUtils,
    private val crashlyticsService: CrashReporter
) {

    suspend fun submitForm(
        email: String,
        description: String,
        form: String,
        attachments: List<FileUploadInput>
    ): ContactUsFormResponse {

        // Fails fast with NoNetworkException before any request is built when offline.
        if (!networkUtils.isConnected()) {
            throw NoNetworkException()
        }

        val emailRequest = EmailRequest.builder()
            .setEmail(email)
            .setDescription(description)
            .setForm(form)
            .setAttachments(attachments)
            .build()
        val query = CreateEurailSupportTicketMutation(
            emailRequest
        )

        val response = awsAppSyncClient.mutate(query).toDeferred()
        val result = response.data()?.createEurailSupportTicket
        // A missing data block, missing result or null success flag all count as failure.
        val isSuccess = result?.success ?: false
        if (!isSuccess) {
            // response errors plus the message of the result itself
            val errorMessages: List<String?> = response.errors().map { it.message() } + listOf(result?.message)
            // Null messages are dropped. For example, two response errors with messages and a null
            // result message give two log lines, each sent to both Logger and crashlyticsService.
            errorMessages.filterNotNull()
                .forEach {
                    Logger.error(it)
                    crashlyticsService.logMessage(it)
                }
        }

        // On failure the result is still returned rather than thrown, so callers must check
        // success.
        return ContactUsFormResponse(
            success = isSuccess,
            message = result?.message
        )
    }

    data class ContactUsFormResponse(
        val success: Boolean,
        val message: String?
    )

    suspend fun getSupportFileUrls(
        fileNames: List<String>
    ): List<GetSupportUploadUrlsQuery.SupportUploadUrl> {

        /**
         * Same offline guard as submitForm, raised before the query is built.
         */
        if (!networkUtils.isConnected()) {
            throw NoNetworkException()
        }

        val query = GetSupportUploadUrlsQuery
            .builder()
            .setKeys(fileNames)
            .build()

        /**
         * NETWORK_ONLY bypasses any cache, so every call asks the server for URLs.
         */
        val response =
            awsAppSyncClient.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY).toDeferred()

        val urls = response.data()?.supportUploadUrls

        /**
         * Throws a bare RuntimeException when response.hasErrors() is true or no urls came back. The urls
         * are returned only when both checks pass.
         */
        return if (response.hasErrors() || urls == null) {
            throw RuntimeException()
        } else {
            urls
        }
    }

    fun uploadFile(uploadUrl: String, filePath: String): Resource<Unit> {
        return try {
            // The file path is turned into a file Uri and read through the application's
            // ContentResolver. The whole file is loaded into memory before the connection opens.
            val myApplication = context.applicationContext as Application
            val uri = Uri.fromFile(File(filePath))
            val stream = myApplication.contentResolver.openInputStream(uri)
            // A null stream raises IllegalArgumentException with message "Error", which the catch
            // below turns into Resource.Error.
            val bytes = requireNotNull(stream) { "Error" }.use { StreamUtils.toByteArray(it) }
            val url = URL(uploadUrl)
            val connection = url.openConnection() as HttpURLConnection

            // doOutput must be set before connection.outputStream is touched so that the PUT
            // carries a request body.
            connection.apply {
                doOutput = true
                requestMethod = "PUT"
            }
            val outputStream = DataOutputStream(connection.outputStream)
            outputStream.write(bytes)
            outputStream.flush()
            outputStream.close()

            // Reading responseCode sends the request and waits for the server's status.
            val responseCode = connection.responseCode

            // Only status 200 counts as success. For example, 201 or 204 go to the error branch.
            if (responseCode == 200) {
                Logger.error(connection.responseMessage)
                Resource.Success(Unit)
            } else {
                // The error text joins the code and the server's error body, for example "403,
                // <body>".
                Resource.Error("$responseCode, ${connection.errorStream.bufferedReader().use { it.readText() }}")
            }
        } catch (e: Exception) {
            // Any exception in the block, including I/O or URL errors, becomes Resource.Error
            // carrying e.message, which may be null.
            Resource.Error(e.message)
        }
    }
}
