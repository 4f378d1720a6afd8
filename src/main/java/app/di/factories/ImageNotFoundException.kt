package app.di.factories

/**
 * No stored image for the pass, travel and version asked for.
 */
class ImageNotFoundException(message: String) : RuntimeException(message)
