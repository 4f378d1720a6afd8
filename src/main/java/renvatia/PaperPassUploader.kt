/*
 * Uploads a photo of a paper pass for scanning and turns the outcome into a ScanResult.
 * scanPaperPass first reads and re-encodes the image locally. It then fetches a Cognito ID token,
 * sends the Base64 image with it as a Bearer header and maps the HTTP response. Errors raised in
 * that chain become a GENERIC error result instead of failing the Single.
 */
package renvatia

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import api.PaperPassScanApi
import app.auth.CognitoAuthProvider
import app.model.booking.ScannedPassAndTraveller
import com.google.gson.Gson
import retrofit2.Response
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class PaperPassUploader(
    private val cognitoAuthenticator: CognitoAuthProvider,
    private val uploadApi: PaperPassScanApi
) {

    /**
     * Returns null when the Uri has no path or the file cannot be opened or decoded. Otherwise the image is
     * re-encoded as JPEG at quality 100 and then Base64-encoded.
     */
    private fun encodeImageToBase64(uri: Uri): String? {
        val path = uri.path ?: return null

        val file = File(path)

        val inputStream: FileInputStream = try {
            FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
        // use closes the stream after decoding, and decodeStream returns null when the bytes are
        // not a decodable image.
        val bm = inputStream.use { BitmapFactory.decodeStream(it) } ?: return null
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * A successful response passes its body through as Success, a 403 is matched on the error
     * string in its body, and every other status becomes GENERIC.
     */
    private fun mapUploadResult(response: Response<ScanResult.Success>): Single<ScanResult> {
        return if (response.isSuccessful) {
            Single.just(response.body())
        } else {
            if (response.code() == 403) {
                // A 403 carries the validation error code in its JSON body
                val errorString = response.errorBody()?.string()
                val errorResponse = Gson().fromJson(errorString, PaperPassScanApi.RestApiError::class.java)

                // Unrecognised error strings, including a null one, fall back to GENERIC.
                when (errorResponse.error) {
                    "INVALID_PASS" -> Single.just(ScanResult.Error(ScanError.INVALID_PASS))
                    "PASS_IMAGE_MISSING" -> Single.just(ScanResult.Error(ScanError.PASS_IMAGE_MISSING))
                    else -> Single.just(ScanResult.Error(ScanError.GENERIC))
                }
            } else {
                Single.just(ScanResult.Error(ScanError.GENERIC))
            }
        }
    }

    fun scanPaperPass(imageUri: Uri): Single<ScanResult> {

        // An unreadable image returns early, before any token or network request is made.
        val base64: String = this.encodeImageToBase64(imageUri)
            ?: return Single.just(ScanResult.Error(ScanError.GENERIC))

        // The token is fetched first, and the upload starts only after it emits.
        return cognitoAuthenticator.getIdTokenSingle()
            .flatMap { token -> uploadApi.scanPaperPass(UserRegistrationRequest(base64), "Bearer $token") }
            .flatMap { this.mapUploadResult(it) }
            .onErrorReturnItem(ScanResult.Error(ScanError.GENERIC))
    }

    /**
     * Success carries the parsed pass and traveller, and Error carries one of the ScanError
     * reasons.
     */
    sealed class ScanResult {
        data class Success(val result: ScannedPassAndTraveller) : ScanResult()
        data class Error(val error: ScanError) : ScanResult()
    }

    enum class ScanError {
        GENERIC,
        INVALID_PASS,
        PASS_IMAGE_MISSING
    }

    /**
     * Request body that carries the Base64 image in its pass field.
     */
    data class UserRegistrationRequest(
        val pass: String
    )
}
