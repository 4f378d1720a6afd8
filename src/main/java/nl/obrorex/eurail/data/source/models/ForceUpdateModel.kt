package nl.obrorex.eurail.data.source.models

/** The force-update entry of the config: the lowest app version allowed, and the message shown. */
data class ForceUpdateModel(val id: String?, val version: Double, val message: String?)
