package app.allelor

/**
 * EYCA Card Activation Status
 */
enum class CardStatus {
    /**
     * User has not activated the card yet.
     */
    NONE,
    /**
     * User has activated the card, and it is still valid.
     */
    ACTIVE,
    /**
     * User has activated the card but it is expired.
     */
    EXPIRED
}
