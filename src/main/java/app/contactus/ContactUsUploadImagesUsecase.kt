/*
 * Compresses the picked images to temporary JPEG files, fetches an upload URL for each file name,
 * uploads the files, deletes the temporaries and returns the upload descriptors. Each ImageUpload
 * tracks its own state and attempt count. uploadFile and handleUploadState call each other to
 * retry failed uploads. execute runs the steps strictly in order and throws unless every image
 * ends Finished.
 */
package app.contactus

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.mivovex.type.FileUploadInput
import app.contactus.ContactUsUploadImagesUsecase.ImageUpload.UploadState
import app.graphql.GetSupportUploadUrlsQuery.SupportUploadUrl
import app.misc.BitmapSaver
import app.data.remote.AwsRequestDelegate
import app.ui2.Logger
import app.ui2.Resource
import java.io.File
import java.util.UUID

class ContactUsUploadImagesUsecase(
    private val context: Context,
    private val contactUsSubmitRepository: AwsRequestDelegate,
) {
    class ImageUpload(
        fileDirPath: String,
        dataUri: Uri,
    ) {
        var state = UploadState.NotStarted

        private var attempts = 0

        /**
         * The random name keeps files apart in the shared directory and is the id used to fetch
         * the upload URL.
         */
        val fileName = "${UUID.randomUUID()}.jpg"
        /**
         * fileDirPath must end with a separator, and execute passes one that does.
         */
        val filePath = "$fileDirPath$fileName"
        private val uri = dataUri
        var result: SupportUploadUrl? = null

        fun canRetry() = attempts < 1

        fun compress(context: Context) {
            BitmapSaver.saveBitmap(context.contentResolver, uri, filePath, Bitmap.CompressFormat.JPEG, 70)
        }

        fun incrementAttempts() = attempts++

        enum class UploadState {
            NotStarted,
            Uploading,
            Compressing,
            Finished,
            Failed,
            Retry
        }
    }

    // A failed upload is retried a limited number of times before it is marked as failed
    private suspend fun handleUploadState(imageUpload: ImageUpload) {
        with(imageUpload) {
            // Trace: the first failure turns Uploading into Retry and uploads again without
            // counting. The second failure counts attempts from 0 to 1 and uploads again. The
            // third failure finds canRetry false and sets Failed, so a file is sent at most three
            // times.
            when (state) {
                UploadState.Retry -> {
                    if (canRetry()) {
                        incrementAttempts()
                        uploadFile(this)
                    } else {
                        state = UploadState.Failed
                    }
                }
                else -> {
                    state = UploadState.Retry
                    uploadFile(this)
                }
            }
        }
    }

    suspend fun execute(uris: List<Uri>): List<FileUploadInput> {
        // apply returns the string itself, so mkdirs runs as a side effect and the path keeps its
        // trailing slash.
        val attachmentFilesDir = ("${context.applicationContext.cacheDir.path}/zendesk/").apply {
            File(this).mkdirs()
        }
        val imageUploads = uris.map { ImageUpload(attachmentFilesDir, it) }
        imageUploads.forEach {
            it.state = UploadState.Compressing
            it.compress(context)
        }

        val fileNames = imageUploads.map { it.fileName }
        val uploadResults = contactUsSubmitRepository.fetchByIds(fileNames)
        // Results are matched to images by position, so they must come back in the order of
        // fileNames. An image with no result stays Uploading, because uploadFile returns early,
        // and that makes execute throw.
        uploadResults.forEachIndexed { index, supportResult ->
            imageUploads[index].result = supportResult
        }
        imageUploads.forEach { uploadFile(it) }

        // The temporary files are removed before the success check, so they are deleted even when
        // execute throws.
        imageUploads.forEach {
            File(it.filePath).delete()
        }

        val success = imageUploads.all { it.state == UploadState.Finished }
        val result: List<FileUploadInput> = uploadResults.map { it.toUploadResult() }.also {
            Logger.info("Contact us upload result, ${it.map { it.url() }}")
        }

        if (!success) throw RuntimeException()

        return result
    }

    suspend fun uploadFile(imageUpload: ImageUpload) {
        try {
            // The Retry state is kept during a retry so that handleUploadState can tell a retry
            // from a first failure.
            if (imageUpload.state != UploadState.Retry) {
                imageUpload.state = UploadState.Uploading
            }
            val uploadUrl = imageUpload.result?.uploadUrl ?: return
            when (contactUsSubmitRepository.uploadFile(uploadUrl, imageUpload.filePath)) {
                is Resource.Error -> handleUploadState(imageUpload)
                is Resource.Success -> imageUpload.state = UploadState.Finished
                else -> {}
            }
        } catch (ex: Exception) {
            // An exception takes the same retry path as an error result.
            Logger.errorWithCause(ex, "upload exception")
            handleUploadState(imageUpload)
        }
    }

    companion object {
        fun SupportUploadUrl.toUploadResult(): FileUploadInput = FileUploadInput
            .newBuilder()
            .setKey(key())
            .setRegion(region())
            .setBucket(bucket())
            .setUploadUrl(uploadUrl)
            .setUrl(url)
            .build()
    }
}
