package app.di.factory2

import app.model.booking.TicketGroup

/**
 * Result of connecting a paper pass: the trip the pass was connected to.
 */
class ConnectSuccess(val trip: TicketGroup)
