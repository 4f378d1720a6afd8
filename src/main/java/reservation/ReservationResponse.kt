package reservation

/**
 * Wrapper class for the reservations JSON resource
 */
internal class ReservationResponse(val reservations: List<Reservation>)
