/*
 * Shows the first booking attachment as a PDF and lets the user share it. newInstance puts the
 * attachments and type into the arguments, and onCreate reads them before setting the title, so
 * both lateinit fields are ready for onViewCreated and the share action. The base64 content is
 * decoded on the IO dispatcher for viewing. When the user shares, it is decoded again, written to
 * a cache file and offered through a FileProvider URI in a chooser.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import app.ui.setToolbarTitleRes
import com.github.barteksc.pdfviewer.PDFView
import eu.interrail.tortevia.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.obrorex.eurail.data.source.booking.BookingAttachment
import nl.obrorex.eurail.ui.utils.FeedbackBlock
import timber.log.Timber

class BookingAttachmentFragment : BaseFragment() {

    private val logTag = "BookingAttachmentFragment"
    /**
     * Set from the arguments in onCreate. Only the element at index 0 is ever shown or shared.
     */
    private lateinit var attachments: List<BookingAttachment>
    /**
     * Chooses the toolbar title, the feedback block and the name of the shared file.
     */
    private lateinit var attachmentType: AttachmentType

    enum class AttachmentType {
        TICKET, INVOICE
    }

    /**
     * The caller suspends while the bytes are decoded on the IO dispatcher.
     */
    private suspend fun decodePdf(content: String): ByteArray {
        return withContext(Dispatchers.IO) {
            android.util.Base64.decode(content, android.util.Base64.DEFAULT)
        }
    }

    private fun readArguments() {
        // Fails fast when the fragment was not built through newInstance, because later code reads
        // both lateinit fields.
        if (arguments == null || !requireArguments().containsKey(ARG_ATTACHMENTS)) {
            throw IllegalStateException(
                "Invalid instance of ${BookingAttachmentFragment::class.simpleName} created. Use newInstance"
            )
        }
        attachments = requireArguments().getParcelableArrayList<BookingAttachment>(ARG_ATTACHMENTS)!!

        // The enum was stored as a Serializable by bundleOf, so it is cast back here.
        attachmentType = requireArguments().getSerializable(ARG_ATTACHMENT_TYPE_TAG) as AttachmentType
    }

    private fun openShareMenu() {
        // Runs in lifecycleScope, so the work stops if the fragment is destroyed. savePdfFile
        // moves the file work onto IO.
        lifecycleScope.launch {
            val file = savePdfFile()
            // FileProvider throws IllegalArgumentException if this authority or the file's folder
            // is not in the app's provider setup.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "eu.interrail.tortevia.fileprovider",
                file
            )
            val intent = android.content.Intent().apply {
                action = android.content.Intent.ACTION_SEND
                type = "application/pdf"
                putExtra(android.content.Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content URI without holding its own storage
                // permission.
                addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(android.content.Intent.createChooser(intent, null))
        }
    }

    private suspend fun savePdfFile(): File {
        return withContext(Dispatchers.IO) {
            val bytes = decodePdf(attachments[0].content)
            // Files go into a "ticket" folder under cacheDir. mkdirs does nothing when the folder
            // already exists.
            val ticketDirectory = File(requireContext().cacheDir, "ticket")
            ticketDirectory.mkdirs()
            // TICKET gives "Ticket.pdf" and INVOICE gives "Invoice.pdf", so each type has one file
            // and sharing again replaces it.
            val fileName = when (attachmentType) {
                AttachmentType.TICKET -> "Ticket"
                AttachmentType.INVOICE -> "Invoice"
            } + ".pdf"

            val target = File(ticketDirectory, fileName)
            // Removes the copy left by an earlier share before the new bytes are written.
            if (target.exists()) {
                target.delete()
            }
            // use closes the stream even when write throws.
            FileOutputStream(target).use { writer ->
                writer.write(bytes)
                writer.flush()
            }
            target
        }
    }

    private fun setupFeedback(block: FeedbackBlock) {
        when (attachmentType) {
            // Invoices hide the feedback block, and tickets show it with a header text.
            AttachmentType.INVOICE -> block.isGone = true
            AttachmentType.TICKET -> block.setTextHolder(R.string.myaccount_seatreservations_yourbookings_attachment_ticket_header)
        }
    }

    private fun logLoadError(e: Throwable) {
        Timber.d("Attachment pdf load error " + e.message)
    }

    private fun logPageError(page: Int, e: Throwable) {
        Timber.d("Attachment pdf page error $page ${e.message}", e)
    }

    private fun setupPdfView(pdfView: PDFView) {
        // The decode runs on IO. The rest of the coroutine, including load, runs on
        // lifecycleScope's main dispatcher.
        lifecycleScope.launch {
            val bytes = decodePdf(attachments[0].content)
            pdfView.fromBytes(bytes)
                .onError { logLoadError(it) }
                .onPageError { page, e -> logPageError(page, e) }
                .load()
        }
    }

    private fun setupTitle() {
        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true)
        val title = when (attachmentType) {
            AttachmentType.TICKET -> R.string.myaccount_seatreservations_yourbookings_attachment_ticket_title
            AttachmentType.INVOICE -> R.string.myaccount_seatreservations_yourbookings_attachment_invoice_title
        }
        setToolbarTitleRes(title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share -> {
                openShareMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreate, so attachments and attachmentType are already set.
        setupPdfView(view.findViewById(R.id.pdfView))
        setupFeedback(view.findViewById(R.id.feedback))
    }

    override val screenName: String? get() = logTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        setupTitle()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Empties the menu before inflating this fragment's menu, whose share item is handled in
        // onOptionsItemSelected.
        menu.clear()
        inflater.inflate(R.menu.menu_booking_attachment, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_booking_attachment,
            container,
            false
        )
        return view
    }

    companion object {

        private const val ARG_ATTACHMENTS = "ATTACHMENTS"
        private const val ARG_ATTACHMENT_TYPE_TAG = "ATTACHMENT_TYPE_TAG"

        fun newInstance(
            attachments: List<BookingAttachment>,
            attachmentType: AttachmentType
        ) = BookingAttachmentFragment().apply {
            // bundleOf stores the list as Parcelables, read back by getParcelableArrayList, and
            // the enum as a Serializable.
            arguments = bundleOf(
                ARG_ATTACHMENTS to attachments,
                ARG_ATTACHMENT_TYPE_TAG to attachmentType
            )
        }
    }

}
