/*
 * Forwards contact-form work to a ContactUsAwsDataSource: submitting the form with attachments,
 * looking up support upload URLs by id, and uploading a local file to a URL.
 */
package app.data.remote

import app.graphql.GetSupportUploadUrlsQuery
import app.trips2.ContactUsAwsDataSource
import app.ui2.Resource
import com.mivovex.type.FileUploadInput

class AwsRequestDelegate(
    private val awsDataSource: ContactUsAwsDataSource
) {
    suspend fun sendRequest(name: String, email: String, requestReason: String, attachementIds: List<FileUploadInput>): ContactUsAwsDataSource.ContactUsFormResponse = awsDataSource.submitForm(name, email, requestReason, attachementIds)

    suspend fun fetchByIds(ids: List<String>): List<GetSupportUploadUrlsQuery.SupportUploadUrl> = awsDataSource.getSupportFileUrls(ids)

    /**
     * Unlike the other two calls, this one does not suspend, and its outcome arrives wrapped in a
     * Resource.
     */
    fun uploadFile(uploadUrl: String, filePath: String): Resource<Unit> = awsDataSource.uploadFile(uploadUrl, filePath)
}
