package app.model.booking

import app.ui2.UuidGenerator
import org.threeten.bp.OffsetDateTime

/**
 * A ticket group is a collection of reservations.
 *
 * @property id The id of the ticket group.
 * @property name The name of the ticket group.
 * @property date The date of the ticket group.
 * @property amount The amount of the ticket group.
 * @property items The list of reservations in the ticket group.
 */
class TicketGroup(
  val id: String,
  val name: String,
  val date: OffsetDateTime?,
  val amount: Double,
) {
  private var _items: List<Reservation> = emptyList()
  var items: List<Reservation>
    get() = _items
    set(v) {
      _items = v
    }

  /**
   * True when at least one reservation has segments. No items gives false.
   */
  val hasLabels: Boolean
    get() = items.mapNotNull { it.segments }.flatten().isNotEmpty()

  /** The same trip under another name; its days stay. */
  fun copy(title: String = name): TicketGroup = TicketGroup(id, title, date, amount).also { it.items = items }

  companion object factory {
    @JvmStatic
    fun create(name: String): TicketGroup {
      // A new group gets a fresh id, the current time and amount 1.0. Its items start empty.
      return TicketGroup(
        id = UuidGenerator.generateUuid(),
        name = name,
        date = OffsetDateTime.now(),
        amount = 1.0,
      )
    }
  }
}
