/*
 * Logs failed security-image loads started by TicketActivity.loadSecurityImage to Crashlytics,
 * wrapping Glide's exception with details of the base64 input; successful loads are left entirely
 * to Glide.
 */
package nl.obrorex.eurail.ui.ticket

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.exception.WrappedRuntimeException
import okio.ByteString
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

class SecurityImageLoadListener(
    private val decodedBase64: ByteString?,
    private val base64Code: String
): RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        val info: String =
            if (decodedBase64 != null) "The decodedBase64 is valid."
            else "The decodedBase64 is NULL."

        val sizeOfInput = "Size of the input is ${base64Code.length}."
        val inputSubMessage = "The first 64 chars are: ${base64Code.take(64)}."
        // The SECURITY_IMAGE prefix separates these reports from barcode failures, which carry the
        // same details under BARCODE.
        val logMessage = "SECURITY_IMAGE: $info $sizeOfInput $inputSubMessage"
        val exception = WrappedRuntimeException(logMessage, e)
        FirebaseCrashlytics.getInstance().recordException(exception)
        return false
    }

    /**
     * Returning false lets Glide put the drawable on the target itself.
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: com.bumptech.glide.load.DataSource?,
        isFirstResource: Boolean
    ): Boolean = false
}
