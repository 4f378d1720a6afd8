/*
 * Describes one link's text, colour, click action, visibility and highlight state.
 */
package app.ui.ext

import eu.interrail.tortevia.R

class LinkItem(val linkText: String, val colorRes: Int? = R.color.link_colors_second, val onLinkClick: () -> Unit = {}, val visible: Boolean = true, val highlighted: Boolean = false)
