/*
 * Enumerations that describe individual tooltips. Each constant bundles the pieces needed to show
 * one: a layout resource through the private PopupType, a pointer position, text and optional
 * title resources, and a popupSharedKey. ReservationTooltipKey exposes resourceInt, hasPointer and
 * isTopPointer, which line up with the parameters of TooltipPopup.show. JourneyTooltipKey carries
 * only the shared key.
 */
package nl.obrorex.eurail.utils.popup

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import eu.interrail.tortevia.R

/**
 * Base interface for all Tooltip Keys
 */
interface TooltipKey {
    /**
     * MyPassTooltipKey and JourneyTooltipKey constants set this to their own constant name.
     */
    val popupSharedKey: String

    /**
     * popupPointer is not stored as a property; it is only used to derive hasPointer and
     * isTopPointer.
     */
    enum class ReservationTooltipKey(
        private val type: PopupType,
        popupPointer: PopupPointer,
        @StringRes val text: Int,
        @StringRes val title: Int? = null,
    ) : TooltipKey {
        ENTER_COUNTRY_FOR_RESERVATIONS(type = PopupType.ACTION, popupPointer = PopupPointer.TOP, text = R.string.reservations2_main_countrytext_tooltip),
        /**
         * The semicolon is required in Kotlin to end the constant list before the members that
         * follow.
         */
        ;

        override val popupSharedKey: String
            get() = ""

        /**
         * Exposes the layout id while PopupType itself stays private.
         */
        val resourceInt
            get() = type.resId

        /**
         * Example: ENTER_COUNTRY_FOR_RESERVATIONS uses TOP, which gives hasPointer true and
         * isTopPointer true.
         */
        val hasPointer = popupPointer != PopupPointer.EMPTY
        val isTopPointer = popupPointer === PopupPointer.TOP
    }

    /**
     * Tooltips shown on MyPass.
     *
     * @param popupSharedKey - the key which saves need to show this popup.
     * @param pointer - pointer position.
     * @param text - the tooltip text.
     * @param title - the tooltip title.
     */
    enum class MyPassTooltipKey(
        override val popupSharedKey: String,
        private val type: PopupType,
        val pointer: PopupPointer,
        @StringRes val text: Int,
        @StringRes val title: Int? = null,
    ) : TooltipKey {
        ADD_FIRST_JOURNEY(
            popupSharedKey = "ADD_FIRST_JOURNEY",
            type = PopupType.ACTION,
            pointer = PopupPointer.TOP,
            text = R.string.mypass_details_addjourney_tooltip_text,
        ),
        /**
         * The only constant with a title; it uses the SUCCESS layout with its pointer at the
         * bottom.
         */
        SHOW_TICKET_FIRST_TRAVEL_READY(
            popupSharedKey = "SHOW_TICKET_FIRST_TRAVEL_READY",
            type = PopupType.SUCCESS,
            pointer = PopupPointer.BOTTOM,
            text = R.string.mypass_details_viewticket_tooltip_text,
            title = R.string.mypass_details_viewticket_tooltip_title,
        ),
        ;
        val resourceInt
            get() = type.resId
    }

    /**
     * The pointer defaults to EMPTY, and no layout or text resources are attached.
     */
    enum class JourneyTooltipKey(
        override val popupSharedKey: String,
        private val popupPointer: PopupPointer = PopupPointer.EMPTY,
    ) : TooltipKey {
        ADD_JOURNEY_TOOLTIP_VIEWED(popupSharedKey = "ADD_JOURNEY_TOOLTIP_VIEWED"),
    }

    /**
     * Maps each tooltip style to its layout resource; it is private, so the keys expose the id
     * only through resourceInt.
     */
    private enum class PopupType(@LayoutRes val resId: Int) {
        ACTION(R.layout.tooltip_with_action),
        SUCCESS(R.layout.tooltip_success_and_action),
        GENERAL(R.layout.general_tooltip),
    }

    /**
     * EMPTY means the tooltip is shown without a pointer.
     */
    enum class PopupPointer {
        TOP, BOTTOM, EMPTY
    }
}
