package app.exception

/**
 * A response that came back without the data asked for.
 */
class NotFoundException(message: String) : RuntimeException(message)
