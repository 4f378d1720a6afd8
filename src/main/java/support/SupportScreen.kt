package support

/**
 * The support screen (the DEU app's help pages) and the topics it can be opened on.
 */
object SupportScreen {
    enum class Topic {
        ACTIVATION
    }
}
