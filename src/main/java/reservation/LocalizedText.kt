/*
 * Holds optional per-brand text: one string for eurail and one for interrail.
 */
package reservation

class LocalizedText(
    val eurail: String?,
    val interrail: String?
)
