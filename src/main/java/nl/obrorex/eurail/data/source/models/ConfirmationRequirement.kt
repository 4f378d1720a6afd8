package nl.obrorex.eurail.data.source.models

/**
 * Whether changing a travel day on a pass needs the traveller's confirmation first, and if so the
 * dialog's title and message.
 */
sealed class ConfirmationRequirement {
    object NotRequired : ConfirmationRequirement()
    data class Required(val title: String, val message: String) : ConfirmationRequirement()
}
