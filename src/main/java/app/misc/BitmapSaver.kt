/*
 * Reads an image through a ContentResolver, decodes it to a Bitmap and writes it to a file path,
 * compressed with the given format and quality.
 */
package app.misc

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object BitmapSaver {
	fun saveBitmap(contentResolver: ContentResolver, uri: Uri?, path: String?, format: Bitmap.CompressFormat?, quality: Int) {
		var outputStream: FileOutputStream? = null
		var inputStream: InputStream? = null
		try {
			// A null uri throws here; decode and write failures propagate to the caller.
			inputStream = contentResolver.openInputStream(uri!!)
			val bm = BitmapFactory.decodeStream(inputStream) ?: throw IOException("Unable to decode image")
			outputStream = FileOutputStream(path)
			bm.compress(format, quality, outputStream)
		} finally {
			// Close failures are swallowed.
			try {
				outputStream?.close()
				inputStream?.close()
			} catch (ignored: Exception) {}
		}
	}
}
