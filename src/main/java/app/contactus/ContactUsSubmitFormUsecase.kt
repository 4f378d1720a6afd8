/*
 * Submits a contact form. The key-value pairs from the selections, the e-mail and the extra fields
 * are merged into one map, serialised to JSON with Gson, and sent with the uploaded image
 * descriptors. All of this runs on the IO dispatcher, and the image upload finishes before the
 * form request starts.
 */
package app.contactus

import android.net.Uri
import com.google.gson.Gson
import app.trips2.ContactUsAwsDataSource
import kotlinx.coroutines.withContext
import app.providers.DispatcherProvider
import app.data.remote.AwsRequestDelegate
import ui.contactus.ContactUsSelectionEntity

class ContactUsSubmitFormUsecase(
    val contactUsSubmitRepository: AwsRequestDelegate,
    val contactUsUploadImagesUsecase: ContactUsUploadImagesUsecase,
    private val dispatcherProvider: DispatcherProvider,
) {

    private fun buildFormFields(
        selections: List<ContactUsSelectionEntity>,
        email: String,
        extraFields: List<Pair<String, String>>,
    ): Map<String, String> {
        // associate keeps the last value for a repeated key, so pairs ("a","1") then ("a","2")
        // send a=2.
        val keyValues = selections
            .map { it.contactUsKeyValues }
            .flatten()
            .associate { kv -> kv.first to kv.second }
            .toMutableMap()

        // The order of writes matters: the e-mail replaces any selection key with the same id, and
        // extraFields replace both.
        with(keyValues) {
            this[FORMFIELD_EMAIL] = email
            putAll(extraFields)
        }

        return keyValues
    }

    suspend fun send(
        email: String,
        name: String,
        selections: List<ContactUsSelectionEntity>,
        extraFields: List<Pair<String, String>>,
        imageUris: List<Uri>,
    ): ContactUsAwsDataSource.ContactUsFormResponse = withContext(dispatcherProvider.io) {
        val fields = buildFormFields(selections, email, extraFields)
        val form = Gson().toJson(fields)
        // If any image fails, execute throws and the form is never sent.
        val images = contactUsUploadImagesUsecase.execute(imageUris)
        contactUsSubmitRepository.sendRequest(email, name, form, images)
    }

    companion object {
        // Form field id under which the e-mail address is sent
        private const val FORMFIELD_EMAIL = "360007777618"
    }
}
