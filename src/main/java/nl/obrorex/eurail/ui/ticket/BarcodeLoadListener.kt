/*
 * Reports each barcode load started by TicketActivity.loadBarcode. A failed load is recorded to
 * Crashlytics as a WrappedRuntimeException that carries the Glide cause. A successful load tags
 * the activity's barcode view.
 */
package nl.obrorex.eurail.ui.ticket

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.exception.WrappedRuntimeException
import okio.ByteString
import kotlinx.android.synthetic.main.activity_ticket.*
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

class BarcodeLoadListener(
    private val decodedBase64: ByteString?,
    private val base64Code: String,
    private val rootView: TicketActivity
): RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // The message states whether okio's decodeBase64 gave bytes, where null means the input
        // was not valid base64. It adds the input length and the input's first 64 characters, so a
        // 900-character input logs 900 and only 64 characters of it.
        val info: String =
            if (decodedBase64 != null) "The decodedBase64 is valid"
            else "The decodedBase64 is NULL."

        val sizeOfInput = "Size of the input is ${base64Code.length}."
        val inputSubMessage = "The first 64 chars are: ${base64Code.take(64)}."
        val logMessage = "BARCODE: $info $sizeOfInput $inputSubMessage"
        val exception = WrappedRuntimeException(logMessage, e)
        FirebaseCrashlytics.getInstance().recordException(exception)
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Track if we were able to load the barcode
        rootView.imgViewBarcode.tag = 69
        return false
    }
}
