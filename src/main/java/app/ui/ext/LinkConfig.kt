/*
 * Holds the click action and optional display settings for one link.
 */
package app.ui.ext

class LinkConfig(val onLinkClick: () -> Unit = {}, val colorRes: Int? = null, val iconRes: Int? = null, val text: String? = null, val color: Int? = null)
