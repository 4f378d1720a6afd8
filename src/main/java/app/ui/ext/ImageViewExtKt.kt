/*
 * Loads an image into an ImageView with Glide, preferring a locally cached file over the remote
 * URL.
 */
package app.ui.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import eu.interrail.tortevia.R
import files.sizeOf
import app.injection.ImageCache

fun ImageView.loadImage(fileManagerService: ImageCache, url: String?, fileName: String?, square: Boolean = true) {
	val localFile = fileName?.let { fileManagerService.getImageFile(it) }
	val requestManager = Glide.with(this)
	when {
		// A local file whose size is zero falls through to the URL instead.
		localFile != null && localFile.sizeOf() != 0.0 -> requestManager.load(localFile)
		// With neither a usable local file nor a URL, the view is left untouched and no
		// placeholder is set.
		url.isNullOrEmpty().not() -> requestManager.load(url!!)
		else -> return
	}.placeholder(if (square) R.drawable.bg_placeholder else R.drawable.bg_placeholder_16x9)
			.error(if (square) R.drawable.bg_placeholder else R.drawable.bg_placeholder_16x9)
			.centerCrop()
			.into(this)
}
