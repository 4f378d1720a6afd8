package app.trip

import app.model.booking.TicketGroup

/**
 * The trip the connect-pass screen lists is the app's trip model, TicketGroup, under this name.
 */
typealias Trip = TicketGroup
