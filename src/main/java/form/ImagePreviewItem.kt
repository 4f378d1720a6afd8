/*
 * List item that shows a square thumbnail of the image at filePath, with a delete control that
 * runs deleteAction.
 */
package form

import android.net.Uri
import android.view.View
import app.ui.binding.ContactUsItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import eu.interrail.tortevia.R
import app.ui.ext.dpToPx
import ui.itemlist.AdapterItem

class ImagePreviewItem(
    private val filePath: Uri,
    private val deleteAction: () -> Unit
) : AdapterItem(R.layout.item_contact_us_image) {

    @Suppress("UNUSED_PARAMETER")
    private fun onClick(view: View) {
        deleteAction.invoke()
    }

    override fun bind(view: View) {
        ContactUsItemBinding.bind(view).let { binding ->
            val imageDimensions = 68.dpToPx()

            binding.deleteView.setOnClickListener(this::onClick)

            // Loads the image as a bitmap without the memory cache and caches only the source data
            // on disk. The bitmap is sized to the square override and then placed into
            // itemImageView.
            Glide.with(binding.root.context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .load(filePath)
                .apply(RequestOptions().override(imageDimensions, imageDimensions))
                .into(binding.itemImageView)

        }
    }
}
