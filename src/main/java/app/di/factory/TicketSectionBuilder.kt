/*
 * Turns a flat list of pass overviews into a sectioned display list. Passes are split by status
 * into four groups: ready (activated), not ready (redeemed), blocked and expired. Each group is
 * sorted by its own date order, and the groups are emitted in that fixed order with a header
 * before each non-empty one. Passes with any other status are left out.
 */
package app.di.factory

import app.pass3.PassOverviewModel
import nl.obrorex.eurail.data.source.models.PassStatus

object TicketSectionBuilder {
  private fun passSection(
    items: List<PassOverviewModel>,
    state: PassStatus,
    type: ItemType,
    primaryOrder: Comparator<PassOverviewModel>
  ): List<ListItem> {
    // Filtering comes first so each section holds only passes of one status; sortPasses then
    // applies primaryOrder and falls back to names on ties.
    return sortPasses(items.filter { it.passState == state }, primaryOrder)
      .map { ListItem.PassItem(type, it) }
  }

  // Ties in the primary order are broken by the passenger's last name followed by the first name.
  private fun sortPasses(
    passes: List<PassOverviewModel>,
    primaryOrder: Comparator<PassOverviewModel>
  ): List<PassOverviewModel> =
    passes.sortedWith(
      Comparator { left, right ->
        primaryOrder.compare(left, right).takeIf { it != 0 }
          ?: compareValues(left.passengerLastName, right.passengerLastName).takeIf { it != 0 }
          ?: compareValues(left.passengerFirstName, right.passengerFirstName)
      }
    )
  fun buildSections(items: List<PassOverviewModel>): List<ListItem> {
    val ready = passSection(
      items,
      PassStatus.ACTIVATED,
      ItemType.READY,
      Comparator { left, right -> compareValues(left.passStartDate, right.passStartDate) }
    )
    val notReady = passSection(
      items,
      PassStatus.REDEEMED,
      ItemType.NOT_READY,
      Comparator { left, right -> compareValues(left.passExpirationDate, right.passExpirationDate) }
    )
    // Swapping the arguments makes blocked and expired sort newest end date first, e.g. end dates
    // 10 and 3 come out as 10 then 3; ready and not ready sort ascending.
    val blocked = passSection(
      items,
      PassStatus.BLOCKED,
      ItemType.BLOCKED,
      Comparator { left, right -> compareValues(right.passEndDate, left.passEndDate) }
    )
    val expired = passSection(
      items,
      PassStatus.EXPIRED,
      ItemType.EXPIRED,
      Comparator { left, right -> compareValues(right.passEndDate, left.passEndDate) }
    )

    // A header is added only when its section has passes, so an empty input yields an empty list.
    return buildList {
      if (ready.isNotEmpty()) add(ListItem.HeaderItem(ItemType.HEADER_READY))
      addAll(ready)
      if (notReady.isNotEmpty()) add(ListItem.HeaderItem(ItemType.HEADER_NOT_READY))
      addAll(notReady)
      if (blocked.isNotEmpty()) add(ListItem.HeaderItem(ItemType.HEADER_BLOCKED))
      addAll(blocked)
      if (expired.isNotEmpty()) add(ListItem.HeaderItem(ItemType.HEADER_EXPIRED))
      addAll(expired)
    }
  }
}
