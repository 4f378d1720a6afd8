/*
 * Shows an FAQ or other text body in a full-width dialog by hosting a web fragment in its content
 * frame. newInstance stores the body under the "body" argument, and onCreate copies it into
 * bodyText. onStart widens the window to the display width, then either adds the web fragment with
 * that body or dismisses the dialog when there is none. The close button also dismisses it.
 */
package ui.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.faq2.FaqItem
import app.misc.DisplayUtils
import app.ui.addChildFragment
import dagger.Lazy
import eu.interrail.tortevia.R
import ui.dialogs.BaseDialog
import web.ReleaseNotesWebFragment

class FaqDialog : BaseDialog() {

    /**
     * Must be assigned before onStart runs with a body, since reading an unset lateinit property
     * throws.
     */
    lateinit var webViewFragmentLazy: Lazy<ReleaseNotesWebFragment>

    private var bodyText: String? = null

    private val screenName = "FaqDialog"

    private fun showBody(body: String) {
        // Adds the web fragment only when the frame is empty, so later onStart calls, such as
        // after returning to the screen, don't add a second copy.
        if ((childFragmentManager.findFragmentById(R.id.contentFrame) as ReleaseNotesWebFragment?) == null) {
            val webViewFragment = webViewFragmentLazy.get()
            webViewFragment.loadContent(body, true)
            addChildFragment(webViewFragment, R.id.contentFrame)
        }
    }

    override fun onStart() {
        val dm = DisplayUtils.getDisplayMetrics(requireActivity())
        val dialogWidth = dm.widthPixels.toFloat()

        val window = dialog?.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes

        if (layoutParams != null) {
            layoutParams.width = dialogWidth.toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = layoutParams as WindowManager.LayoutParams

        // Set on the dialog itself, separately from the fragment-level setCancelable(false) called
        // in onCreate.
        dialog?.setCancelable(true)

        super.onStart()

        // Copied to a local val so the non-null smart cast holds for the call below.
        val body = bodyText
        if (body != null) {
            showBody(body)
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("body")) {
                bodyText = it.getString("body")
            }
        }
        setStyle(STYLE_NO_TITLE, 0)

        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.faq_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<ImageView>(R.id.closeButton).setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setBody(body: String) {
        bodyText = body
    }

    override val dialogName get() = screenName

    companion object {
        fun newInstance(body: String): FaqDialog {
            return FaqDialog().apply {
                arguments = bundleOf("body" to body)
            }
        }

        fun newInstanceFromFaq(faq: FaqItem): FaqDialog {
            return newInstance(faq.body)
        }
    }
}
