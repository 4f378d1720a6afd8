package deactivation

/** Asks the screen to start deactivating the inbound/outbound day; carries no data. */
class DeactivationRequest
