/*
 * Default diff checks that count two contents as matching only when the other is non-null and of
 * the same class.
 */
package ui.itemlist

abstract class ItemContent {
        open fun isSameItem(other: ItemContent?): Boolean {
            other ?: return false
            return this::class==other::class
        }

        open fun hasSameContent(other: ItemContent?): Boolean {
            other ?: return false
            return this::class==other::class
        }
    }
