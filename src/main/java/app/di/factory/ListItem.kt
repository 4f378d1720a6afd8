/*
 * Rows for the pass list: either a section header or a pass model, each tagged with its ItemType.
 */
package app.di.factory

import app.pass3.PassOverviewModel

sealed class ListItem(open val type: ItemType) {
    data class HeaderItem(override val type: ItemType) : ListItem(type)
    data class PassItem(override val type: ItemType, val item: PassOverviewModel) : ListItem(type)
}
