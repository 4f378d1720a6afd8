package nl.obrorex.eurail.utils.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.misc.DeviceUtils
import app.ui.ext.dpToPx
import app.ui2.Logger
import eu.interrail.tortevia.R

@Suppress("WeakerAccess")
class TooltipPopup {
    /**
     * The function shows tooltip popup for or as action.
     *
     * the customLayoutRes is the Popup layout.
     * hasPointer and isTopPointer set the position of the pointer of the Tooltip Popup.
     * The text parameter is the description of the tooltip popup.
     * The onGotItAction is the action called when the done button is clicked.
     */
    companion object {
        /**
         * If isArrowCentered is true, the popup is centered on the screen and the pointer
         * is placed in the middle of the popup.
         */
        fun show(
            context: Context,
            anchorView: View,
            customLayoutRes: Int,
            hasPointer: Boolean = false,
            isTopPointer: Boolean = true,
            isArrowCentered: Boolean = false,
            text: String,
            onGotItAction: () -> Unit = {},
            title: String? = null,
            isFocusableAndOutOfTouch: Boolean = false,
        ): PopupWindow? {
            // Any failure while inflating, measuring or showing is logged and null is returned, so
            // callers must handle null.
            return try {
                val popupView = View.inflate(context, customLayoutRes, null)
                // Each of these views is optional in the layout; a missing one is skipped through
                // the safe calls below.
                val popupIndicatorUp = popupView.findViewById<View>(R.id.popupIndicatorUp)
                val popupIndicatorDown = popupView.findViewById<View>(R.id.popupIndicatorBottom)
                val popupText = popupView.findViewById<TextView>(R.id.popupText)
                val doneBtnView = popupView.findViewById<View>(R.id.doneBtn)
                val popupTitle = popupView.findViewById<TextView>(R.id.popupTitle)

                val popupWindowTooltip = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Set the pointer to top or bottom and destination
                popupIndicatorDown?.let {
                    // At most one pointer is visible. Without hasPointer both are hidden.
                    val isVisible = hasPointer && !isTopPointer
                    it.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
                popupIndicatorUp?.let {
                    val isVisible = hasPointer && isTopPointer
                    it.visibility = if (isVisible) View.VISIBLE else View.GONE
                }

                popupTitle?.text = title
                popupText?.text = text
                // The popup is dismissed before onGotItAction runs.
                doneBtnView?.setOnClickListener { onGotItClicked(popupWindowTooltip, onGotItAction) }

                // The popup never takes focus. Touches outside dismiss it only when
                // isFocusableAndOutOfTouch is true.
                popupWindowTooltip.isFocusable = false
                popupWindowTooltip.isOutsideTouchable = isFocusableAndOutOfTouch

                // The popup is measured before it is shown because the offsets below need its
                // width and height.
                popupWindowTooltip.contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val popupWidth = popupWindowTooltip.contentView.measuredWidth
                val popupHeight = popupWindowTooltip.contentView.measuredHeight
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)

                val anchorX = location[0]
                // This matches the indicator made visible above. It is null without a pointer, so
                // no margin is changed.
                val pointerImageView: View? = if (hasPointer) {
                    if (!isTopPointer) popupIndicatorDown else popupIndicatorUp
                } else null

                // The horizontal offset passed to showAsDropDown, set by whichever helper runs
                // below.
                var arrowOffset = 0

                /**
                 * Positions the arrow at the center of the popup.
                 *
                 * @param anchorX The x-coordinate of the anchor view
                 * @param screenWidth The width of the screen
                 * @param popupWidth The width of the popup window
                 * @param popupIndicatorParams The layout parameters of the popup indicator
                 */
                fun positionArrowCentered(
                    anchorX: Int,
                    screenWidth: Int,
                    popupWidth: Int,
                    popupIndicatorParams: ViewGroup.MarginLayoutParams?,
                ) {
                    // Calculate the amount to shift the popup so that it is centered on the screen.
                    val popupCenteringOffset = (screenWidth - popupWidth) / 2

                    // The pointer sits in the middle of the popup.
                    val anchorViewCenteringOffset = popupWidth / 2

                    // Horizontal offset of the popup from the anchor view.
                    arrowOffset = -anchorX + popupCenteringOffset
                    // Example: screen 1080, popup 600, anchor x 300 give centering offset 240 and
                    // arrowOffset -60. The popup's left edge sits at 240 and the pointer margin is
                    // 300.
                    popupIndicatorParams?.marginStart = anchorViewCenteringOffset
                }

                /**
                 * Positions the popup at the anchor view, shifting it left by half its width
                 * when it does not fit on the screen.
                 *
                 * @param screenWidth The width of the screen
                 * @param popupWidth The width of the popup window
                 * @param anchorX The x-coordinate of the anchor view
                 * @param popupIndicatorParams The layout parameters of the popup indicator
                 */
                fun positionArrowAtEnd(
                    screenWidth: Int,
                    popupWidth: Int,
                    anchorX: Int,
                    popupIndicatorParams: ViewGroup.MarginLayoutParams?,
                ) {
                    // If the popup fits right of the anchor, it starts at the anchor with the
                    // pointer 10dp in. Otherwise it shifts left by half its width. Example: anchor
                    // 700, popup 600, screen 1080 gives offset -300 and pointer margin 300 plus
                    // 10dp.
                    if (screenWidth > anchorX + popupWidth) {
                        arrowOffset = 0
                        val endMarginPadding = dpToPx(10)
                        popupIndicatorParams?.marginStart = endMarginPadding
                    } else {
                        arrowOffset = -(popupWidth / 2)
                        val endMarginPadding = -arrowOffset + dpToPx(10)
                        popupIndicatorParams?.marginStart = endMarginPadding
                    }
                }

                val screenWidth = DeviceUtils.getScreenWidth()
                // Margins only change when the pointer uses MarginLayoutParams. They are set
                // before showing, so the first layout uses them.
                val popupIndicatorParams = pointerImageView?.layoutParams as? ViewGroup.MarginLayoutParams

                if (isArrowCentered) {
                    positionArrowCentered(anchorX, screenWidth, popupWidth, popupIndicatorParams)
                } else {
                    positionArrowAtEnd(screenWidth, popupWidth, anchorX, popupIndicatorParams)
                }

                // overlapAnchor puts the popup top at the anchor top. A bottom pointer moves the
                // popup up by its height, overlapping 2dp. Otherwise it drops below the anchor by
                // anchorView.height.
                val arrowVerticalOffset = if (hasPointer && !isTopPointer) {
                    dpToPx(2) - popupHeight
                } else {
                    anchorView.height
                }
                popupWindowTooltip.overlapAnchor = true
                popupWindowTooltip.showAsDropDown(anchorView, arrowOffset, arrowVerticalOffset)
                popupWindowTooltip
            } catch (error: Exception) {
                Logger.errorThrowable(error)
                null
            }
        }

        private fun onGotItClicked(popupWindowTooltip: PopupWindow, onGotItAction: () -> Unit) {
            popupWindowTooltip.dismiss()
            onGotItAction.invoke()
        }
    }
}
