package connectivity

/**
 * The work needs the network and the device is offline.
 */
class NoConnectionException(message: String? = null) : RuntimeException(message)
